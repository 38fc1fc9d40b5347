/*
 * Map entry view into a CompactMap that keeps its key and a cached slot index. When the map has a
 * delegate Map, reads and writes go to it by key. Otherwise the index is checked against the key
 * array before each access.
 */
package unnamed;

import java.util.Map;

public final class MapEntry extends AbstractEntry {

    public final CompactMap map;
    public final Object key;
    public int index;

    public MapEntry(CompactMap map, int index) {
        super();
        this.map = map;
        Object sentinel = CompactMap.SENTINEL;
        key = map.keyArray()[index];
        this.index = index;
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        // A delegate takes precedence over the arrays, so reads follow the map after it switches
        // storage.
        Map delegate = map.delegateOrNull();
        if (delegate != null) {
            return delegate.get(key);
        }
        refreshIndex();
        if (index == -1) {
            return null;
        }
        return map.valueArray()[index];
    }

    @Override
    public final Object setValue(Object value) {
        CompactMap i = map;
        Map delegate = i.delegateOrNull();
        if (delegate != null) {
            return delegate.put(key, value);
        }
        refreshIndex();
        // The key was removed from the map, so setValue adds it again through put and reports no
        // old value.
        if (index == -1) {
            i.put(key, value);
            return null;
        }

        Object oldValue = i.valueArray()[index];
        i.valueArray()[index] = value;
        return oldValue;
    }

    /**
     * Keeps the cached index only if it is not -1, is below the map size, and still holds an equal
     * key. Otherwise the index is looked up again, and -1 means the key is no longer present.
     */
    public final void refreshIndex() {
        if (index == -1 || index >= map.size() || !Equality.equal(key, map.keyArray()[index])) {
            CompactMap m = map;
            Object key = this.key;
            Object sentinel = CompactMap.SENTINEL;
            int index = m.indexOf(key);
            this.index = index;
        }
    }
}
