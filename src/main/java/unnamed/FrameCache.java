package unnamed;

import android.util.LruCache;

/**
 * Process-wide memory cache of frames, at most 32 entries, that FastApp.onTrimMemory empties. No
 * surviving code stores into it yet; what it held is not known.
 */
public final class FrameCache {
    /**
     * Without a sizeOf override, LruCache counts entries, not bytes, so the 33rd put evicts the
     * least recently used entry.
     */
    private static final LruCache<String, Object> entries = new LruCache<>(32);

    private FrameCache() {
    }

    /** Drops every entry. */
    public static void clear() {
        entries.evictAll();
    }
}
