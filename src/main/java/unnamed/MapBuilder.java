package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

/**
 * Guava {@code ImmutableMap.Builder} (Android flavour) look-alike: collects entries in insertion order in
 * {@link #table}, keys and values alternating, {@link #size} entries so far. Null keys or values are
 * rejected as they are added.
 */
public class MapBuilder {
    /**
     * Only Object[] is stored here. Its length is twice the entry capacity.
     */
    public Object table;
    public int size;

    public MapBuilder(int initialCapacity) {
        this.table = new Object[2 * initialCapacity];
    }

    private void ensureCapacity(int minCapacity) {
        Object[] entries = (Object[]) table;
        if (minCapacity * 2 > entries.length) {
            // Grows to at least about 1.5 times the slot count. For example, 8 slots (4 entries)
            // become 13 entries, which is 26 slots.
            int newCapacity = Math.max(minCapacity, entries.length + (entries.length >> 1) + 1);
            table = Arrays.copyOf(entries, newCapacity * 2);
        }
    }

    public MapBuilder put(Object key, Object value) {
        // Capacity is ensured before the null checks, so a rejected entry may grow the table but
        // never changes size.
        ensureCapacity(size + 1);
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
        Object[] entries = (Object[]) table;
        entries[2 * size] = key;
        entries[2 * size + 1] = value;
        size++;
        return this;
    }

    public MapBuilder putAll(Iterable entries) {
        if (entries instanceof Collection) {
            // Only a Collection's size is known up front, so other Iterables grow one put at a
            // time. A null key or value stops partway, with earlier entries kept.
            ensureCapacity(size + ((Collection) entries).size());
        }
        for (Object entry : entries) {
            Map.Entry mapEntry = (Map.Entry) entry;
            put(mapEntry.getKey(), mapEntry.getValue());
        }
        return this;
    }
}
