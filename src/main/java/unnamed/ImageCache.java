package unnamed;

import android.util.LruCache;

/**
 * The app's own memory cache of images, next to Coil's: one shared instance, at most 64 entries,
 * that FastApp.onTrimMemory empties. No surviving code stores into it yet.
 */
public final class ImageCache {
    public static final ImageCache instance = new ImageCache();

    /**
     * The capacity counts entries, not bytes, because sizeOf is not overridden.
     */
    private final LruCache<String, Object> entries = new LruCache<>(64);

    private ImageCache() {
    }

    /** Drops every entry. */
    public void clear() {
        entries.evictAll();
    }
}
