package unnamed;

import coil3.Image;
import coil3.memory.MemoryCache;
import coil3.memory.RealWeakMemoryCache;
import coil3.memory.WeakMemoryCache;
import java.util.Map;
import java.util.Set;

/**
 * Image-cache parts picked by kind. Kind 7 is Coil 3's weak-reference memory cache: images the
 * strong cache evicts stay reachable here until the garbage collector takes them (the real
 * RealWeakMemoryCache does the work).
 */
public final class TaggedCallback implements WeakMemoryCache {
    public final byte kind;
    private final WeakMemoryCache real;

    public TaggedCallback(byte kind) {
        // Only kind 7 exists. Any other kind fails at construction, not at first use.
        if (kind != 7) {
            throw new IllegalArgumentException("unknown callback kind " + kind);
        }
        this.kind = kind;
        // Each instance has its own weak cache, so two instances share no entries.
        this.real = new RealWeakMemoryCache();
    }

    @Override
    public Set<MemoryCache.Key> getKeys() {
        return real.getKeys();
    }

    @Override
    public MemoryCache.Value get(MemoryCache.Key key) {
        // Gives null for a key that was never stored or whose image the collector has taken.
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
    public void clear() {
        real.clear();
    }
}
