package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * media3 ParsableByteArray look-alike with public data/position/limit fields: a byte array read
 * big-endian (or little-endian where named) from position up to limit.
 */
public final class ByteReader {
    public byte[] data;
    public int position;
    public int limit;

    /** An empty reader with limit 0. */
    public ByteReader() {
        // The position and limit start at 0, so nothing is readable.
        this.data = new byte[0];
    }

    /** A zero-filled array of the given size, readable up to its end. */
    public ByteReader(int limit) {
        this.data = new byte[limit];
        this.limit = limit;
    }

    /** Wraps data, readable up to limit. */
    public ByteReader(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    /** Keeps the array if it holds limit bytes (else a new one), sets the limit and rewinds. */
    public void reset(int limit) {
        // A larger array is kept as is; a smaller one is replaced by a fresh zero-filled array.
        // The position goes back to 0 either way.
        setData(this.data.length < limit ? new byte[limit] : this.data, limit);
    }

    /** media3 reset(byte[], int): wraps data up to limit and rewinds. */
    public void setData(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    /** Grows the array (keeping its content) to at least requiredCapacity bytes. */
    public void ensureCapacity(int requiredCapacity) {
        if (requiredCapacity > this.data.length) {
            // Position and limit stay as they are; only the array grows.
            this.data = Arrays.copyOf(this.data, requiredCapacity);
        }
    }

    public void setPosition(int position) {
        // The position may equal limit, which means nothing is left to read.
        Intrinsics.checkArgument(position >= 0 && position <= this.limit);
        this.position = position;
    }

    /** media3 skipBytes: moves the position by bytes (which may be negative). */
    public void skip(int bytes) {
        // Negative steps move back; a result outside 0 to limit throws.
        setPosition(this.position + bytes);
    }

    public void readBytes(byte[] buffer, int offset, int length) {
        System.arraycopy(this.data, this.position, buffer, offset, length);
        // Moves the position by length after copying.
        this.position += length;
    }

    public int readUnsignedByte() {
        return this.data[this.position++] & 0xFF;
    }

    public int readUnsignedShort() {
        // Bytes 0x12 0x34 give 0x1234 = 4660.
        return (this.data[this.position++] & 0xFF) << 8 | (this.data[this.position++] & 0xFF);
    }

    public long readUnsignedInt() {
        // Masks with 0xFFL so the top byte cannot sign-extend. FF FF FF FF gives 4294967295, not
        // -1.
        return (this.data[this.position++] & 0xFFL) << 24
                | (this.data[this.position++] & 0xFFL) << 16
                | (this.data[this.position++] & 0xFFL) << 8
                | (this.data[this.position++] & 0xFFL);
    }

    public long readLittleEndianUnsignedInt() {
        // Bytes 01 00 00 00 give 1.
        return (this.data[this.position++] & 0xFFL)
                | (this.data[this.position++] & 0xFFL) << 8
                | (this.data[this.position++] & 0xFFL) << 16
                | (this.data[this.position++] & 0xFFL) << 24;
    }

    public int readInt() {
        // Signed result: FF FF FF FF gives -1, and 80 00 00 00 gives Integer.MIN_VALUE.
        return (this.data[this.position++] & 0xFF) << 24
                | (this.data[this.position++] & 0xFF) << 16
                | (this.data[this.position++] & 0xFF) << 8
                | (this.data[this.position++] & 0xFF);
    }

    public long readLong() {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            // Each byte shifts in from the right, so the first byte read ends up most significant.
            value = value << 8 | (this.data[this.position++] & 0xFFL);
        }
        return value;
    }

    public long readLittleEndianLong() {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            // The long mask keeps shifts up to 56 bits correct; an int mask would wrap past 31.
            value |= (this.data[this.position++] & 0xFFL) << (8 * i);
        }
        return value;
    }

    /**
     * media3 readNullTerminatedString: the UTF-8 text up to the next zero byte (or the limit), and
     * the position moves past the zero byte; null when no bytes are left.
     */
    public String readString() {
        // Null only when nothing is left; a zero byte right at the position gives "" and moves
        // past it.
        if (this.limit - this.position == 0) {
            return null;
        }
        int stringLimit = this.position;
        while (stringLimit < this.limit && this.data[stringLimit] != 0) {
            stringLimit++;
        }
        String string = new String(this.data, this.position, stringLimit - this.position, StandardCharsets.UTF_8);
        this.position = stringLimit;
        // Without a zero byte before limit the position stops at limit, with no extra skip.
        if (this.position < this.limit) {
            this.position++;
        }
        return string;
    }
}
