package unnamed;

import coil3.ComponentRegistry;
import coil3.disk.DiskCache;
import coil3.memory.MemoryCache;
import coil3.request.Disposable;
import coil3.request.ImageRequest;
import coil3.request.ImageResult;
import kotlin.coroutines.Continuation;

/**
 * Coil 3 ImageLoader as the Java side holds it: the real loader, handed on to in every call, plus
 * {@link #memoryCache()} as the app's {@link CacheHandle}.
 */
public final class ImageLoader implements coil3.ImageLoader {
    public final coil3.ImageLoader real;

    public ImageLoader(coil3.ImageLoader real) {
        this.real = real;
    }

    /** The loader's memory cache, or null when it has none. */
    public CacheHandle memoryCache() {
        MemoryCache cache = real.getMemoryCache();
        // Wraps the cache anew on each call, so two calls return different handle objects.
        return cache == null ? null : new CacheHandle(cache);
    }

    @Override
    public ImageRequest.Defaults getDefaults() {
        return real.getDefaults();
    }

    @Override
    public ComponentRegistry getComponents() {
        return real.getComponents();
    }

    @Override
    public MemoryCache getMemoryCache() {
        // The raw cache, as Coil uses it; memoryCache() is the wrapped form for app code.
        return real.getMemoryCache();
    }

    @Override
    public DiskCache getDiskCache() {
        return real.getDiskCache();
    }

    @Override
    public Disposable enqueue(ImageRequest request) {
        return real.enqueue(request);
    }

    @Override
    public Object execute(ImageRequest request, Continuation<? super ImageResult> continuation) {
        return real.execute(request, continuation);
    }

    @Override
    public void shutdown() {
        // Shuts down the real loader, so this wrapper stops working too.
        real.shutdown();
    }

    @Override
    public coil3.ImageLoader.Builder newBuilder() {
        // Returns Coil's own builder, so building from it gives a plain coil3 loader, not this
        // class.
        return real.newBuilder();
    }
}
