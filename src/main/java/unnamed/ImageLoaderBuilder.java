package unnamed;

import android.content.Context;

import coil3.disk.DiskCache;
import coil3.memory.MemoryCache;
import kotlin.Lazy;

/**
 * Coil 3 ImageLoader.Builder look-alike with the fields buildImageLoader writes: components,
 * memoryCacheFactory / diskCacheFactory (lazy values, read on Coil's first use of each cache) and
 * options (an {@link OptionsMap} over the real builder's extras). build() hands all of it to the
 * real builder.
 */
public final class ImageLoaderBuilder {
    public final coil3.ImageLoader.Builder real;
    public ComponentRegistry components;
    public Lazy memoryCacheFactory;
    public Lazy diskCacheFactory;
    public Object options;

    public ImageLoaderBuilder(Context context) {
        this.real = new coil3.ImageLoader.Builder(context);
        this.options = new OptionsMap(real.getExtras());
    }

    public ImageLoader build() {
        // A field left unset keeps the real builder's default.
        if (components != null) {
            real.components(components.toReal());
        }
        // Copied to a local, so the lambda captures the value at build time rather than later
        // writes to the field.
        Lazy memory = memoryCacheFactory;
        if (memory != null) {
            // The lazy is read only when Coil first needs the cache. Its value must be a
            // MemoryCache, or the cast fails then.
            real.memoryCache(() -> (MemoryCache) memory.getValue());
        }
        Lazy disk = diskCacheFactory;
        if (disk != null) {
            real.diskCache(() -> (DiskCache) disk.getValue());
        }
        return new ImageLoader(real.build());
    }
}
