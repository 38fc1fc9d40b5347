/*
 * Every entry point funnels through the same few helpers: lookups go through indexOf, and put
 * allocates the arrays on first use, then walks or extends a bucket chain, growing the arrays and
 * rebuilding the table as the count rises. Removal goes through removeHelper and moveLastEntry,
 * which keep the used slots packed in [0, entryCount). Every structural change adds to the
 * modification count inside metadata, which iterators compare to fail fast. After conversion,
 * size, containsKey, get, put and remove forward to the LinkedHashMap. clear drops it and lets the
 * next put start a fresh array form.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Guava {@code CompactHashMap} look-alike: a hash map kept in flat arrays. {@code keys}/{@code values} hold the
 * entries in insertion order (removal moves the last entry into the hole), {@code entries} packs each entry's
 * hash prefix with the 1-based index of the next entry of its bucket, and {@link #table} maps a bucket to the
 * 1-based index of its first entry (0 = empty). The low five bits of {@link #metadata} are the log2 of the
 * bucket count and the rest counts modifications (steps of 32). When a bucket chain grows past 9 entries the
 * map moves everything into a LinkedHashMap that {@link #delegateOrNull()} then returns (hash flooding).
 */
public class CompactMap extends AbstractMap<Object, Object> {
    /** Returned by {@link #removeHelper} when the key is absent (a stored value may itself be null). */
    public static final Object NOT_FOUND = new Object();
    /** The same absent-key marker under the name the entry copy reads. */
    public static final Object SENTINEL = NOT_FOUND;

    /**
     * put counts the entries it walks in the key's chain, so a chain that already holds 9 entries
     * triggers conversion instead of taking a tenth.
     */
    static final int MAX_HASH_BUCKET_LENGTH = 9;
    /**
     * Five bits hold log2 of the bucket count, 0 to 31.
     */
    private static final int HASH_TABLE_BITS_MASK = 31;
    /**
     * Equal to 1 << 5, so adding it never touches the five log2 bits.
     */
    private static final int MODIFICATION_COUNT_INCREMENT = 32;

    /** int[] of buckets, or the delegate Map after hash flooding; null until the first put. */
    public Object table;
    /**
     * Before allocArrays this holds the expected size, not the packed bits.
     */
    public int metadata;
    /**
     * Count of used array slots; after conversion it is left stale and size() reads the delegate
     * instead.
     */
    public int entryCount;
    /**
     * Per entry: the bits above the table mask hold that hash's prefix, and the bits under it hold
     * the 1-based index of the next entry in the chain (0 ends it).
     */
    private int[] entries;
    private Object[] keys;
    private Object[] values;

    public CompactMap() {
        this(3);
    }

    public CompactMap(int expectedSize) {
        // Sizes below 1 become 1 and large ones are capped at 2^30 - 1, e.g. 0 gives 1.
        if (expectedSize < 0) {
            throw new IllegalArgumentException("Expected size must be >= 0");
        }
        // Until the arrays exist, metadata holds the expected size.
        this.metadata = Math.max(1, Math.min(expectedSize, 0x3fffffff));
    }

    // ---- CompactHashing helpers ----

    static int smearedHash(Object key) {
        // A null key hashes to 0, so null is an allowed key.
        int hashCode = key == null ? 0 : key.hashCode();
        // Multiply, rotate left 15 and multiply again, keeping the low 32 bits; this spreads high
        // hashCode bits into the low bits the mask selects.
        return (int) (0x1b873593L * Integer.rotateLeft((int) (hashCode * 0xcc9e2d51L), 15));
    }

    static int hashPrefix(int value, int mask) {
        // With mask 3, hash 0b10110 gives prefix 0b10100.
        return value & ~mask;
    }

    static int nextOf(int entry, int mask) {
        return entry & mask;
    }

    static int maskCombine(int prefix, int suffix, int mask) {
        // With mask 3, prefix 0b10100 and suffix 2 give 0b10110.
        return (prefix & ~mask) | (suffix & mask);
    }

    static int tableSize(int expectedSize) {
        // Smallest power of two at or above expectedSize, at least 4: 3 gives 4, 8 gives 8, 10
        // gives highestOneBit(9)=8 shifted to 16.
        int buckets = Integer.highestOneBit(Math.max(expectedSize, 2) - 1) << 1;
        return Math.max(4, buckets);
    }

    // ---- state ----

    public final boolean needsAllocArrays() {
        return table == null;
    }

    final void allocArrays() {
        // Must be read before setHashTableMask overwrites the low bits of metadata.
        int expectedSize = metadata;
        int buckets = tableSize(expectedSize);
        table = new int[buckets];
        setHashTableMask(buckets - 1);
        // Entry arrays start at exactly the expected size; growArraysIfNeeded enlarges them later.
        entries = new int[expectedSize];
        keys = new Object[expectedSize];
        values = new Object[expectedSize];
    }

    private void setHashTableMask(int mask) {
        // Mask 3 has two significant bits, so 2 is stored; hashTableMask turns 2 back into (1 <<
        // 2) - 1 = 3.
        int hashTableBits = Integer.SIZE - Integer.numberOfLeadingZeros(mask);
        metadata = (metadata & ~HASH_TABLE_BITS_MASK) | (hashTableBits & HASH_TABLE_BITS_MASK);
    }

    public final int hashTableMask() {
        return (1 << (metadata & HASH_TABLE_BITS_MASK)) - 1;
    }

    private void incrementModCount() {
        metadata += MODIFICATION_COUNT_INCREMENT;
    }

    @SuppressWarnings("unchecked")
    public final Map<Object, Object> delegateOrNull() {
        // table holds either the int[] buckets or, after conversion, the delegate map.
        return table instanceof Map ? (Map<Object, Object>) table : null;
    }

    public final int[] entriesArray() {
        return entries;
    }

    public final Object[] keysArray() {
        return keys;
    }

    public final Object[] valuesArray() {
        return values;
    }

    /** Same as {@link #keysArray()}. */
    public final Object[] keyArray() {
        return keys;
    }

    /** Same as {@link #valuesArray()}. */
    public final Object[] valueArray() {
        return values;
    }

    // ---- lookups ----

    /** The entry index of key, or -1. */
    public final int indexOf(Object key) {
        if (needsAllocArrays()) {
            return -1;
        }
        int hash = smearedHash(key);
        int mask = hashTableMask();
        // The low hash bits pick the bucket; its head is a 1-based entry index.
        int next = ((int[]) table)[hash & mask];
        if (next == 0) {
            return -1;
        }
        int prefix = hashPrefix(hash, mask);
        do {
            int entryIndex = next - 1;
            int entry = entries[entryIndex];
            // Comparing stored prefixes first skips the equality test for most entries that share
            // only the bucket.
            if (hashPrefix(entry, mask) == prefix && Equality.equal(key, keys[entryIndex])) {
                return entryIndex;
            }
            next = nextOf(entry, mask);
        } while (next != 0);
        return -1;
    }

    @Override
    public int size() {
        Map<Object, Object> delegate = delegateOrNull();
        return delegate != null ? delegate.size() : entryCount;
    }

    @Override
    public boolean containsKey(Object key) {
        Map<Object, Object> delegate = delegateOrNull();
        return delegate != null ? delegate.containsKey(key) : indexOf(key) != -1;
    }

    @Override
    public Object get(Object key) {
        Map<Object, Object> delegate = delegateOrNull();
        if (delegate != null) {
            return delegate.get(key);
        }
        int index = indexOf(key);
        // Returns null both for a missing key and for a stored null; containsKey tells them apart.
        return index == -1 ? null : values[index];
    }

    // ---- updates ----

    @Override
    public Object put(Object key, Object value) {
        if (needsAllocArrays()) {
            allocArrays();
        }
        Map<Object, Object> delegate = delegateOrNull();
        if (delegate != null) {
            return delegate.put(key, value);
        }
        int newEntryIndex = entryCount;
        int newSize = newEntryIndex + 1;
        int hash = smearedHash(key);
        int mask = hashTableMask();
        int tableIndex = hash & mask;
        int[] buckets = (int[]) table;
        int next = buckets[tableIndex];
        boolean linked = false;
        if (next == 0) {
            // The bucket is empty but the entry would exceed the mask: the table is rebuilt
            // instead, and linkEntry attaches the entry afterwards. With mask 3 and 3 entries,
            // newSize 4 > 3 resizes.
            if (newSize > mask) {
                mask = resizeTable(mask, newSize);
            } else {
                buckets[tableIndex] = newEntryIndex + 1;
                linked = true;
            }
        } else {
            int prefix = hashPrefix(hash, mask);
            int bucketLength = 0;
            int entryIndex;
            int entry;
            do {
                entryIndex = next - 1;
                entry = entries[entryIndex];
                // An existing key is overwritten in place; the count and modification count stay
                // unchanged.
                if (hashPrefix(entry, mask) == prefix && Equality.equal(key, keys[entryIndex])) {
                    Object oldValue = values[entryIndex];
                    values[entryIndex] = value;
                    return oldValue;
                }
                next = nextOf(entry, mask);
                bucketLength++;
            } while (next != 0);
            // The key is new and its chain is full: every entry moves to the delegate, which then
            // stores this key.
            if (bucketLength >= MAX_HASH_BUCKET_LENGTH) {
                return convertToDelegate().put(key, value);
            }
            if (newSize > mask) {
                mask = resizeTable(mask, newSize);
            } else {
                // entry is the chain's last one, so its next bits now point at the new slot.
                entries[entryIndex] = maskCombine(entry, newEntryIndex + 1, mask);
                linked = true;
            }
        }
        // Arrays must have room before the new slot at newEntryIndex is written.
        growArraysIfNeeded(newSize);
        // The new entry ends its chain: next bits 0, prefix taken from its hash.
        entries[newEntryIndex] = maskCombine(hash, 0, mask);
        keys[newEntryIndex] = key;
        values[newEntryIndex] = value;
        if (!linked) {
            // The table was rebuilt for the new size: link the entry into it now.
            linkEntry(newEntryIndex, hash, mask);
        }
        // Publishing the new count and bumping the modification count comes only after the entry
        // is fully linked.
        entryCount = newSize;
        incrementModCount();
        return null;
    }

    private void linkEntry(int entryIndex, int hash, int mask) {
        int[] buckets = (int[]) table;
        int tableIndex = hash & mask;
        int next = buckets[tableIndex];
        // Nothing to do when the entry already heads its bucket.
        if (next == entryIndex + 1) {
            return;
        }
        if (next == 0) {
            buckets[tableIndex] = entryIndex + 1;
            return;
        }
        int last;
        do {
            last = next - 1;
            next = nextOf(entries[last], mask);
        } while (next != 0);
        // Walks to the chain's tail and appends, unless the tail is this entry itself.
        if (last != entryIndex) {
            entries[last] = maskCombine(entries[last], entryIndex + 1, mask);
        }
    }

    private void growArraysIfNeeded(int newSize) {
        int entriesSize = entries.length;
        if (newSize > entriesSize) {
            // Grows by half, at least 1, and forces an odd size: 3 becomes 5, 4 becomes 7.
            int newCapacity = Math.min(0x3fffffff, entriesSize + Math.max(1, entriesSize >>> 1)) | 1;
            entries = Arrays.copyOf(entries, newCapacity);
            keys = Arrays.copyOf(keys, newCapacity);
            values = Arrays.copyOf(values, newCapacity);
        }
    }

    /** Doubles (at least) the bucket count and relinks the existing entries; returns the new mask. */
    private int resizeTable(int oldMask, int newSize) {
        // Doubles until the bucket count exceeds newSize: mask 3 with newSize 4 gives 8 buckets,
        // mask 7.
        int newCapacity = Math.max(oldMask + 1, 2);
        while (newCapacity <= newSize) {
            newCapacity <<= 1;
        }
        int newMask = newCapacity - 1;
        int[] newTable = new int[newCapacity];
        int[] oldTable = (int[]) table;
        for (int oldTableIndex = 0; oldTableIndex <= oldMask; oldTableIndex++) {
            int oldNext = oldTable[oldTableIndex];
            while (oldNext != 0) {
                int entryIndex = oldNext - 1;
                int oldEntry = entries[entryIndex];
                // The full hash is rebuilt from the stored prefix above oldMask plus the old
                // bucket index, which equals the hash's low bits.
                int hash = hashPrefix(oldEntry, oldMask) | oldTableIndex;
                int newTableIndex = hash & newMask;
                int newNext = newTable[newTableIndex];
                // Each entry is pushed at the head of its new bucket, so chain order may reverse;
                // lookups do not depend on order.
                newTable[newTableIndex] = oldNext;
                entries[entryIndex] = maskCombine(hash, newNext, newMask);
                oldNext = nextOf(oldEntry, oldMask);
            }
        }
        table = newTable;
        setHashTableMask(newMask);
        return newMask;
    }

    private Map<Object, Object> convertToDelegate() {
        // Sized to the bucket count with load factor 1; copying in array order keeps insertion
        // order.
        Map<Object, Object> newDelegate = new LinkedHashMap<>(hashTableMask() + 1, 1.0f);
        for (int i = 0; i < entryCount; i++) {
            newDelegate.put(keys[i], values[i]);
        }
        table = newDelegate;
        // Arrays are dropped; from now on delegateOrNull is non-null and the public methods
        // forward to it.
        entries = null;
        keys = null;
        values = null;
        incrementModCount();
        return newDelegate;
    }

    /** Removes key; returns its old value, or {@link #NOT_FOUND} when it was absent. */
    public final Object removeHelper(Object key) {
        if (needsAllocArrays()) {
            return NOT_FOUND;
        }
        int mask = hashTableMask();
        // Dispatch.removeEntry returns the removed entry's index or -1, which is reported as
        // absent.
        int index = Dispatch.removeEntry(key, null, mask, table, entries, keys, null);
        if (index == -1) {
            return NOT_FOUND;
        }
        Object oldValue = values[index];
        // Must run before entryCount drops, since moveLastEntry reads size() as the old count to
        // find the last slot.
        moveLastEntry(index, mask);
        entryCount--;
        incrementModCount();
        return oldValue;
    }

    @Override
    public Object remove(Object key) {
        Map<Object, Object> delegate = delegateOrNull();
        if (delegate != null) {
            return delegate.remove(key);
        }
        Object oldValue = removeHelper(key);
        // The internal absent marker becomes null for the Map contract.
        return oldValue == NOT_FOUND ? null : oldValue;
    }

    /** Moves the last entry into the hole at dstIndex (already unlinked) and fixes the link that pointed at it. */
    public final void moveLastEntry(int dstIndex, int mask) {
        int srcIndex = size() - 1;
        if (dstIndex < srcIndex) {
            Object key = keys[srcIndex];
            keys[dstIndex] = key;
            values[dstIndex] = values[srcIndex];
            keys[srcIndex] = null;
            values[srcIndex] = null;
            // The packed entry, including its next link, moves too, so the rest of its chain stays
            // reachable.
            entries[dstIndex] = entries[srcIndex];
            entries[srcIndex] = 0;
            int[] buckets = (int[]) table;
            int tableIndex = smearedHash(key) & mask;
            int next = buckets[tableIndex];
            int srcNext = srcIndex + 1;
            // The moved entry headed its bucket: repoint the bucket at the new slot.
            if (next == srcNext) {
                buckets[tableIndex] = dstIndex + 1;
            } else {
                int entryIndex;
                int entry;
                do {
                    entryIndex = next - 1;
                    entry = entries[entryIndex];
                    next = nextOf(entry, mask);
                } while (next != srcNext);
                entries[entryIndex] = maskCombine(entry, dstIndex + 1, mask);
            }
        } else {
            // The hole is the last slot, so it is just cleared.
            keys[dstIndex] = null;
            values[dstIndex] = null;
            entries[dstIndex] = 0;
        }
    }

    @Override
    public void clear() {
        if (needsAllocArrays()) {
            return;
        }
        incrementModCount();
        Map<Object, Object> delegate = delegateOrNull();
        if (delegate != null) {
            // The current size, at least 3, becomes the expected size; table = null makes the next
            // put allocate fresh arrays.
            metadata = Math.max(3, Math.min(size(), 0x3fffffff));
            delegate.clear();
            table = null;
            entryCount = 0;
        } else {
            // Only the first entryCount slots are ever used, so only they are wiped.
            Arrays.fill(keys, 0, entryCount, null);
            Arrays.fill(values, 0, entryCount, null);
            Arrays.fill((int[]) table, 0);
            Arrays.fill(entries, 0, entryCount, 0);
            entryCount = 0;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public Set<Map.Entry<Object, Object>> entrySet() {
        return new MapView(this, (byte) 0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Set<Object> keySet() {
        return new MapView(this, (byte) 1);
    }
}
