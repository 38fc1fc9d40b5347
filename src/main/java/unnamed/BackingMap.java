/*
 * Reads go to the forward map, except containsValue, which asks the inverse map, so a value lookup
 * costs the same as a key lookup. put, remove and the entry-set iterator's remove change both maps
 * together, so each key-value pair in one map has its mirror in the other.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Guava {@code AbstractBiMap} look-alike: a one-to-one map kept as a forward map and its inverse. A value can
 * belong to one key only ({@link #put} rejects a value already present under another key); every change
 * updates both maps. Its entry set hands out {@link EntryView}s (through {@link EntryMapper}) whose setValue
 * keeps the inverse in step.
 */
public class BackingMap extends java.util.AbstractMap<Object, Object> {
    final Map<Object, Object> delegate;
    final Map<Object, Object> inverseDelegate;

    public BackingMap() {
        this(new HashMap<>(), new HashMap<>());
    }

    protected BackingMap(Map<Object, Object> forward, Map<Object, Object> backward) {
        this.delegate = forward;
        this.inverseDelegate = backward;
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public Object get(Object key) {
        return delegate.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return delegate.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return inverseDelegate.containsKey(value);
    }

    @Override
    public Object put(Object key, Object value) {
        // Read before delegate.put, since afterwards containsKey is true for every key and
        // updateInverseMap could not tell a replacement from a new key.
        boolean containedKey = containsKey(key);
        // Putting a key's own current value is a no-op that returns it; after that, a value found
        // in the inverse belongs to another key. Example: with {a=1}, put(b, 1) throws, while
        // put(a, 2) returns 1 and moves the inverse entry from 1=a to 2=a.
        if (containedKey && Objects.equals(value, get(key))) {
            return value;
        }
        if (containsValue(value)) {
            throw new IllegalArgumentException("value already present: " + value);
        }
        Object oldValue = delegate.put(key, value);
        updateInverseMap(key, containedKey, oldValue, value);
        return oldValue;
    }

    @Override
    public Object remove(Object key) {
        // An absent key returns null and changes neither map.
        if (!containsKey(key)) {
            return null;
        }
        Object oldValue = delegate.remove(key);
        inverseDelegate.remove(oldValue);
        return oldValue;
    }

    /** Moves the inverse mapping of key from oldValue (when the key was there) to newValue. */
    final void updateInverseMap(Object key, boolean containedKey, Object oldValue, Object newValue) {
        if (containedKey) {
            inverseDelegate.remove(oldValue);
        }
        inverseDelegate.put(newValue, key);
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        // A new EntryMapper for each call; every entry handed out is its view of a forward entry.
        final EntryMapper mapper = new EntryMapper(this);
        return new AbstractSet<Map.Entry<Object, Object>>() {
            @Override
            public Iterator<Map.Entry<Object, Object>> iterator() {
                final Iterator<Map.Entry<Object, Object>> iterator = delegate.entrySet().iterator();
                return new Iterator<Map.Entry<Object, Object>>() {
                    private Map.Entry<Object, Object> last;

                    @Override
                    public boolean hasNext() {
                        return iterator.hasNext();
                    }

                    @Override
                    @SuppressWarnings("unchecked")
                    public Map.Entry<Object, Object> next() {
                        // Remembered so remove can drop the matching inverse entry; it is cleared
                        // after remove, so a second remove without a next throws.
                        last = iterator.next();
                        return (Map.Entry<Object, Object>) mapper.apply(last);
                    }

                    @Override
                    public void remove() {
                        if (last == null) {
                            throw new IllegalStateException("no calls to next() since the last call to remove()");
                        }
                        Object value = last.getValue();
                        iterator.remove();
                        inverseDelegate.remove(value);
                        last = null;
                    }
                };
            }

            @Override
            public int size() {
                return delegate.size();
            }
        };
    }
}
