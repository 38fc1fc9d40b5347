package unnamed;

import coil3.memory.MemoryCache;
import coil3.memory.RealMemoryCache;
import java.util.Set;

/**
 * The image loader's memory cache (ConfigProvider kind 17): a size-capped strong cache backed by a
 * weak one, as Coil 3's RealMemoryCache, which does the work.
 */
public final class ImageMemoryCache implements MemoryCache {
    private final MemoryCache real;

    public ImageMemoryCache(SizedCache strongCache, TaggedCallback weakCache) {
        // RealMemoryCache does the work: get looks in the strong cache first, then the weak one.
        this.real = new RealMemoryCache(strongCache, weakCache);
    }

    @Override
    public long getSize() {
        return real.getSize();
    }

    @Override
    public long getMaxSize() {
        return real.getMaxSize();
    }

    @Override
    public Set<MemoryCache.Key> getKeys() {
        return real.getKeys();
    }

    @Override
    public MemoryCache.Value get(MemoryCache.Key key) {
        return real.get(key);
    }

    @Override
    public void set(MemoryCache.Key key, MemoryCache.Value value) {
        real.set(key, value);
    }

    @Override
    public boolean remove(MemoryCache.Key key) {
        return real.remove(key);
    }

    @Override
    public void trimToSize(long size) {
        // Trims only the strong cache, down to size bytes.
        real.trimToSize(size);
    }

    @Override
    public void clear() {
        // Empties both the strong and the weak cache.
        real.clear();
    }
}
