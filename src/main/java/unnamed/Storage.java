package unnamed;

import java.util.Map;

/**
 * Guava AbstractMapBasedMultimap look-alike: the backing state of a list multimap, a map from
 * each key to the collection of its values plus the total number of values. The per-key views
 * (MultimapListView) keep both in step as they change.
 */
public class Storage {
    public final Map map;
    public int totalSize;

    public Storage(Map map) {
        // The map must start empty so that totalSize, which starts at 0, matches the values it
        // holds.
        if (!map.isEmpty()) {
            throw new IllegalArgumentException();
        }
        this.map = map;
    }
}
