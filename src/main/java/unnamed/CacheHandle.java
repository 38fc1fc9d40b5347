package unnamed;

import coil3.memory.MemoryCache;

/** An image loader's Coil 3 memory cache under the name the trim code uses: release() empties it. */
public final class CacheHandle {
    public final MemoryCache cache;

    public CacheHandle(MemoryCache cache) {
        this.cache = cache;
    }

    /** Drops every cached bitmap (MemoryCache.clear()). */
    public void release() {
        cache.clear();
    }
}
