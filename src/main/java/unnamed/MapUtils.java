package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

/**
 * Kotlin MapsKt look-alike: mapCapacity (as capacityFor) and toMap over a collection of Pair2.
 */
public final class MapUtils {
    private MapUtils() {
    }

    /**
     * The HashMap capacity that holds expectedSize entries without rehashing.
     */
    public static int capacityFor(int expectedSize) {
        // Keeps expectedSize under the 0.75 load factor. For example, 3 gives 5 and 12 gives 17.
        return MapsKt.mapCapacity(expectedSize);
    }

    /**
     * pairs.toMap(): each pair's first maps to its second, later pairs winning on equal keys, in
     * insertion order. No pairs give the shared empty map and one pair a singleton map.
     */
    public static Map toMap(Collection pairs) {
        switch (pairs.size()) {
            case 0:
                return MapsKt.emptyMap();
            case 1: {
                Pair2 pair = (Pair2) pairs.iterator().next();
                // singletonMap is immutable, unlike the LinkedHashMap below, so callers must not
                // write to the result.
                return Collections.singletonMap(pair.first, pair.second);
            }
            default: {
                // Presized so filling it never rehashes.
                LinkedHashMap map = new LinkedHashMap(MapsKt.mapCapacity(pairs.size()));
                Iterator iterator = pairs.iterator();
                while (iterator.hasNext()) {
                    Pair2 pair = (Pair2) iterator.next();
                    map.put(pair.first, pair.second);
                }
                return map;
            }
        }
    }
}
