package unnamed;

import android.content.Context;

import coil3.SingletonImageLoader;

/** Coil 3 SingletonImageLoader.get look-alike: the app-wide loader (the one FastApp.buildImageLoader makes). */
public final class ImageLoaders {

    private ImageLoaders() {
    }

    /**
     * Never returns null. A loader of another type is wrapped anew on every call.
     */
    public static ImageLoader get(Context context) {
        coil3.ImageLoader loader = SingletonImageLoader.get(context);
        // The app's factory already returns this type; any other loader is wrapped, not replaced.
        return loader instanceof ImageLoader ? (ImageLoader) loader : new ImageLoader(loader);
    }
}
