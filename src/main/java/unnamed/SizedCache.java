package unnamed;

import coil3.Image;
import coil3.memory.MemoryCache;
import coil3.memory.RealStrongMemoryCache;
import coil3.memory.StrongMemoryCache;
import coil3.memory.WeakMemoryCache;
import java.util.Map;
import java.util.Set;

/**
 * Coil 3's strong memory cache: least-recently-used images up to maxSize bytes; evicted ones go on
 * to the weak cache (the real RealStrongMemoryCache does the work).
 */
public final class SizedCache implements StrongMemoryCache {
    private final StrongMemoryCache real;

    public SizedCache(long maxSize, WeakMemoryCache weakCache) {
        this.real = new RealStrongMemoryCache(maxSize, weakCache);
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
    public void set(MemoryCache.Key key, Image image, Map<String, ? extends Object> extras, long size) {
        real.set(key, image, extras, size);
    }

    @Override
    public boolean remove(MemoryCache.Key key) {
        return real.remove(key);
    }

    @Override
    public void trimToSize(long size) {
        real.trimToSize(size);
    }

    @Override
    public void clear() {
        real.clear();
    }
}
