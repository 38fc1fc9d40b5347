package unnamed;

import java.util.Map;
import java.util.Objects;

/**
 * Guava {@code AbstractBiMap.BiMapEntry}: an entry of a {@link BackingMap}'s entry set. Reads go to the
 * underlying entry; setValue refuses a value held by another key and keeps the inverse map in step.
 */
public final class EntryView extends AbstractEntry {
    private final Map.Entry delegate;
    private final BackingMap map;

    public EntryView(Map.Entry delegate, BackingMap map) {
        this.delegate = delegate;
        this.map = map;
    }

    @Override
    public Object getKey() {
        return delegate.getKey();
    }

    @Override
    public Object getValue() {
        return delegate.getValue();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object setValue(Object value) {
        // Fails if the key was removed or remapped since this entry was read.
        if (!map.containsKey(getKey()) || !Objects.equals(map.get(getKey()), getValue())) {
            throw new IllegalStateException("entry no longer in map");
        }
        // Returns early for the same value, since the duplicate check would reject the entry's own
        // value.
        if (Objects.equals(value, getValue())) {
            return value;
        }
        if (map.containsValue(value)) {
            throw new IllegalArgumentException("value already present: " + value);
        }
        Object oldValue = delegate.setValue(value);
        // Rechecked after the write: the map must show the new value before the inverse map is
        // updated.
        if (!Objects.equals(value, map.get(getKey()))) {
            throw new IllegalStateException("entry no longer in map");
        }
        map.updateInverseMap(getKey(), true, oldValue, value);
        return oldValue;
    }
}
