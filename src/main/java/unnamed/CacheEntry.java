/*
 * Holds a weak reference, a map of values and a timestamp, all fixed once the constructor assigns
 * them.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class CacheEntry {
    public final WeakReference ref;
    public final long timestamp;
    public final Map values;

    public CacheEntry(WeakReference ref, Map values, long timestamp) {
        this.ref = ref;
        this.values = values;
        this.timestamp = timestamp;
    }
}
