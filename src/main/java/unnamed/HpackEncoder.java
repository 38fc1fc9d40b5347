/*
 * Encodes HTTP/2 header lists in HPACK form into the out buffer and keeps a dynamic table of
 * recently sent headers. writeHeaders first emits any pending table-size update. For each header
 * it then looks for a full match in the static table, then in the dynamic table, and emits an
 * index on a hit. Otherwise it emits a literal that reuses a matching name index where one exists.
 * writeString picks Huffman coding only when it is shorter, and writeInteger writes prefix
 * integers. addEntry and evict keep dynamicTableSize within maxDynamicTableSize.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class HpackEncoder {
    public int dynamicTableCount;
    /**
     * Entries fill from the end of the array toward index 0. Live entries occupy head+1 to
     * length-1, newest first, and head is the next free slot.
     */
    public HeaderEntry[] dynamicTable;
    /**
     * Sum of hpackSize over the live entries, checked against maxDynamicTableSize on each insert.
     */
    public int dynamicTableSize;
    public int head;
    public final Buffer out;
    /**
     * When true, writeHeaders emits size updates before the next header block and then clears this
     * flag.
     */
    public boolean dynamicTableSizeUpdatePending;
    public int minDynamicTableSize;
    public int maxDynamicTableSize;

    public HpackEncoder(Buffer buffer) {
        this.out = buffer;
        // Integer.MAX_VALUE means no smaller size is recorded, so writeHeaders emits no extra
        // update.
        this.minDynamicTableSize = Integer.MAX_VALUE;
        this.maxDynamicTableSize = 4096;
        // The table starts with 8 empty slots; head 7 is the last slot and the first to be filled.
        this.dynamicTable = new HeaderEntry[8];
        this.head = 7;
    }

    /**
     * Drops the oldest entries from the high end of the array until bytesToRecover is covered or
     * no entries remain, then shifts the survivors up. Example: length 8, head 4, entries of 40
     * bytes each, 50 bytes needed. Slots 7 and 6 are evicted, the slot-5 entry moves to 7, slots 5
     * and 6 are nulled, and head becomes 6.
     */
    public final void evict(int bytesToRecover) {
        int currentHead;
        if (bytesToRecover <= 0) {
            return;
        }
        int index = this.dynamicTable.length - 1;
        int evictedCount = 0;
        while (true) {
            currentHead = this.head;
            // An entry is evicted whole even when it frees more than is still needed.
            if (index < currentHead || bytesToRecover <= 0) {
                break;
            }
            HeaderEntry entry = this.dynamicTable[index];
            entry.getClass();
            bytesToRecover -= entry.hpackSize;
            int tableSize = this.dynamicTableSize;
            HeaderEntry evicted = this.dynamicTable[index];
            evicted.getClass();
            this.dynamicTableSize = tableSize - evicted.hpackSize;
            this.dynamicTableCount--;
            evictedCount++;
            index--;
        }
        HeaderEntry[] table = this.dynamicTable;
        // Moves the dynamicTableCount remaining entries toward the end by evictedCount slots, so
        // the oldest survivor ends up in the last slot.
        System.arraycopy(table, currentHead + 1, table, currentHead + 1 + evictedCount, this.dynamicTableCount);
        HeaderEntry[] updatedTable = this.dynamicTable;
        int newHead = this.head;
        // The vacated front slots are nulled and head advances by evictedCount, which restores the
        // contiguous layout.
        Arrays.fill(updatedTable, newHead + 1, newHead + 1 + evictedCount, (Object) null);
        this.head += evictedCount;
    }

    public final void addEntry(HeaderEntry entry) {
        int size = entry.hpackSize;
        int maxSize = this.maxDynamicTableSize;
        // An entry larger than the whole table empties the table and is not stored itself.
        if (size > maxSize) {
            HeaderEntry[] table = this.dynamicTable;
            Arrays.fill(table, 0, table.length, (Object) null);
            this.head = this.dynamicTable.length - 1;
            this.dynamicTableCount = 0;
            this.dynamicTableSize = 0;
            return;
        }
        // Evicts just enough to fit. For example, a current size of 4000 plus a new 200 against a
        // max of 4096 asks evict for 104 bytes; zero or less returns at once.
        evict((this.dynamicTableSize + size) - maxSize);
        int newCount = this.dynamicTableCount + 1;
        HeaderEntry[] table = this.dynamicTable;
        // When full, the array doubles and the old contents are copied into its upper half, so
        // positions stay end-anchored. With 8 slots growing to 16, entries sit in 8 to 15 and head
        // becomes 7.
        if (newCount > table.length) {
            HeaderEntry[] grown = new HeaderEntry[table.length * 2];
            System.arraycopy(table, 0, grown, table.length, table.length);
            this.head = this.dynamicTable.length - 1;
            this.dynamicTable = grown;
        }
        HeaderEntry[] current = this.dynamicTable;
        int index = this.head;
        // The entry is stored at head and head moves down, so the newest entry has the smallest
        // index.
        this.head = index - 1;
        current[index] = entry;
        this.dynamicTableCount++;
        this.dynamicTableSize += size;
    }

    /**
     * Writes a prefix integer. A value below prefixMask fits in the first byte with the flag bits.
     * Otherwise the prefix is filled and value minus prefixMask follows in 7-bit groups, low group
     * first, with 128 marking continuation. Example: 1337 with mask 31 writes 31|bits, then 154
     * (26|128), then 10.
     */
    public final void writeInteger(int value, int prefixMask, int bits) {
        Buffer buffer = this.out;
        if (value < prefixMask) {
            buffer.writeByte(value | bits);
            return;
        }
        buffer.writeByte(bits | prefixMask);
        int remaining;
        for (remaining = value - prefixMask; remaining >= 128; remaining >>>= 7) {
            buffer.writeByte((remaining & 127) | 128);
        }
        buffer.writeByte(remaining);
    }

    public final void writeString(SocketContext data) {
        data.getClass();
        int[] codes = HuffmanCodes.HUFFMAN_CODES;
        int length = data.size();
        long bitCount = 0;
        for (int i = 0; i < length; i++) {
            byte value = data.getByte(i);
            byte[] empty = ByteUtil.EMPTY;
            bitCount += HuffmanCodes.HUFFMAN_LENGTHS[value & 255];
        }
        // Total code bits are rounded up to whole bytes by (bits+7)>>3. Huffman is used only when
        // the result is strictly smaller than the raw length.
        if (((int) ((bitCount + 7) >> 3)) < data.size()) {
            Buffer buffer = new Buffer();
            int[] huffmanCodes = HuffmanCodes.HUFFMAN_CODES;
            int byteCount = data.size();
            int pendingBits = 0;
            long accumulator = 0;
            for (int i = 0; i < byteCount; i++) {
                byte value = data.getByte(i);
                byte[] empty = ByteUtil.EMPTY;
                int symbol = value & 255;
                int code = HuffmanCodes.HUFFMAN_CODES[symbol];
                byte codeLength = HuffmanCodes.HUFFMAN_LENGTHS[symbol];
                // Codes are appended to a bit accumulator, and whole bytes are written from its
                // top while 8 or more bits are pending. Older bits above those pending are dropped
                // by the byte cast.
                accumulator = (accumulator << codeLength) | code;
                pendingBits += codeLength;
                while (pendingBits >= 8) {
                    int shift = pendingBits - 8;
                    buffer.writeByte((int) (accumulator >> shift));
                    pendingBits = shift;
                }
            }
            if (pendingBits > 0) {
                // The last partial byte is padded with 1 bits. With 3 bits pending, the code sits
                // in the top 3 bits and 255>>>3 sets the low 5.
                buffer.writeByte((int) ((accumulator << (8 - pendingBits)) | (255L >>> pendingBits)));
            }
            SocketContext encoded = buffer.readByteString(buffer.size);
            // Flag 128 in the length prefix marks Huffman data; the raw path below uses flag 0.
            writeInteger(encoded.size(), 127, 128);
            this.out.write(encoded);
            return;
        }
        writeInteger(data.size(), 127, 0);
        this.out.write(data);
    }

    public final void writeHeaders(ArrayList list) {
        // A recorded smaller size below the max is emitted first, then the current max. Both use
        // flag 32 with a 5-bit prefix.
        if (this.dynamicTableSizeUpdatePending) {
            int minSize = this.minDynamicTableSize;
            if (minSize < this.maxDynamicTableSize) {
                writeInteger(minSize, 31, 32);
            }
            this.dynamicTableSizeUpdatePending = false;
            this.minDynamicTableSize = Integer.MAX_VALUE;
            writeInteger(this.maxDynamicTableSize, 31, 32);
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            HeaderEntry headerEntry = (HeaderEntry) list.get(i);
            // Names are lowercased before every lookup.
            SocketContext name = headerEntry.name.toAsciiLowercase();
            SocketContext value = headerEntry.value;
            // The map gives a zero-based static position, and HPACK indices are one-based, so
            // headerIndex starts at position+1.
            Integer staticIndex = (Integer) StaticTable.index.get(name);
            int headerIndex;
            int headerNameIndex;
            if (staticIndex != null) {
                int nameIndex = staticIndex;
                headerIndex = nameIndex + 1;
                // Only indices 2 to 7 get a value comparison, against that entry and the one after
                // it. Other static names count as name matches only.
                if (2 <= headerIndex && headerIndex < 8) {
                    HeaderEntry[] entries = StaticTable.entries;
                    if (Intrinsics.areEqual(entries[nameIndex].value, value)) {
                        headerNameIndex = headerIndex;
                    } else if (Intrinsics.areEqual(entries[headerIndex].value, value)) {
                        headerNameIndex = headerIndex;
                        // The value matched the following static entry, so the full index is
                        // position+2.
                        headerIndex = nameIndex + 2;
                    } else {
                        headerNameIndex = headerIndex;
                        headerIndex = -1;
                    }
                } else {
                    headerNameIndex = headerIndex;
                    headerIndex = -1;
                }
            } else {
                headerNameIndex = -1;
                headerIndex = -1;
            }
            // Scans the dynamic table from newest to oldest. An index is (j - head) plus the
            // static table length, so the newest entry gets static length + 1.
            if (headerIndex == -1) {
                int length = this.dynamicTable.length;
                for (int j = this.head + 1; j < length; j++) {
                    HeaderEntry candidate = this.dynamicTable[j];
                    candidate.getClass();
                    if (Intrinsics.areEqual(candidate.name, name)) {
                        HeaderEntry match = this.dynamicTable[j];
                        match.getClass();
                        if (Intrinsics.areEqual(match.value, value)) {
                            headerIndex = (j - this.head) + StaticTable.entries.length;
                            break;
                        } else if (headerNameIndex == -1) {
                            headerNameIndex = (j - this.head) + StaticTable.entries.length;
                        }
                    }
                }
            }
            // Full match: indexed field with flag 128 and a 7-bit prefix.
            if (headerIndex != -1) {
                writeInteger(headerIndex, 127, 128);
            } else if (headerNameIndex == -1) {
                // 64 means a literal with incremental indexing and name index 0. The name follows
                // as a string and the header is added to the table.
                this.out.writeByte(64);
                writeString(name);
                writeString(value);
                addEntry(headerEntry);
            } else {
                SocketContext pseudoPrefix = HeaderEntry.PSEUDO_PREFIX;
                name.getClass();
                pseudoPrefix.getClass();
                // A name that starts with PSEUDO_PREFIX and differs from previousName is sent
                // without indexing, using a 4-bit prefix and flag 0, and is not stored. All other
                // names use flag 64 with a 6-bit prefix and are stored.
                if (name.rangeEquals(0, pseudoPrefix, pseudoPrefix.size()) && !Intrinsics.areEqual(HeaderEntry.previousName, name)) {
                    writeInteger(headerNameIndex, 15, 0);
                    writeString(value);
                } else {
                    writeInteger(headerNameIndex, 63, 64);
                    writeString(value);
                    addEntry(headerEntry);
                }
            }
        }
    }
}
