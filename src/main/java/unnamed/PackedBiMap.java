package unnamed;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Guava {@code RegularImmutableBiMap} (Android flavour) look-alike: an immutable one-to-one map built from
 * size entries given as alternating keys and values. A duplicate key or value fails the build; the entries
 * keep their insertion order; {@link #inverse()} maps each value back to its key.
 */
public final class PackedBiMap extends AbstractMap<Object, Object> {
    /**
     * The shared empty map: size 0 reads no array element.
     */
    public static final PackedBiMap EMPTY = new PackedBiMap(0, new Object[0]);

    private final Map<Object, Object> forward;
    private final Map<Object, Object> backward;

    public PackedBiMap(int size, Object[] alternatingKeysAndValues) {
        Map<Object, Object> keyToValue = new LinkedHashMap<>();
        Map<Object, Object> valueToKey = new LinkedHashMap<>();
        // Reads the pair at (2i, 2i+1). For example, size 2 with {a, 1, b, 2} gives a=1 and b=2.
        // The array needs at least 2*size elements; any beyond that are ignored.
        for (int i = 0; i < size; i++) {
            Object key = alternatingKeysAndValues[2 * i];
            Object value = alternatingKeysAndValues[2 * i + 1];
            // Checked before put, so the message can name both the new value and the earlier one.
            if (keyToValue.containsKey(key)) {
                throw new IllegalArgumentException("Multiple entries with same key: " + key + "=" + value + " and " + key + "=" + keyToValue.get(key));
            }
            // Keys are checked first, so a pair that repeats both its key and its value is
            // reported as a duplicate key.
            if (valueToKey.containsKey(value)) {
                throw new IllegalArgumentException("Multiple entries with same value: " + key + "=" + value + " and " + valueToKey.get(value) + "=" + value);
            }
            keyToValue.put(key, value);
            valueToKey.put(value, key);
        }
        // The unmodifiable wrappers keep entrySet() and inverse() read-only.
        this.forward = java.util.Collections.unmodifiableMap(keyToValue);
        this.backward = java.util.Collections.unmodifiableMap(valueToKey);
    }

    /**
     * Shares the given maps as they are; used only by inverse().
     */
    private PackedBiMap(Map<Object, Object> forward, Map<Object, Object> backward) {
        this.forward = forward;
        this.backward = backward;
    }

    @Override
    public Object get(Object key) {
        return forward.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return forward.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        // Values are the backward map's keys, so this is a hash lookup rather than a scan.
        return backward.containsKey(value);
    }

    @Override
    public int size() {
        return forward.size();
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        return forward.entrySet();
    }

    /** The same entries with keys and values swapped. */
    public PackedBiMap inverse() {
        // Each call builds a new object. inverse().inverse() maps just like the original, and both
        // directions keep insertion order.
        return new PackedBiMap(backward, forward);
    }
}
