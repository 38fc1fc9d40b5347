package unnamed;

import android.content.Context;

import coil3.SingletonImageLoader;

/**
 * Coil 3 SingletonImageLoader.Factory under the app's name: the Application implements it, so Coil's
 * singleton ({@code context.imageLoader}, {@link ImageLoaders#get}) is the loader buildImageLoader makes.
 */
public interface ImageLoaderFactory extends SingletonImageLoader.Factory {

    ImageLoader buildImageLoader(Context context);

    @Override
    default coil3.ImageLoader newImageLoader(Context context) {
        // Coil calls this to create its singleton. Returning the app's wrapper means
        // ImageLoaders.get does not have to wrap it again.
        return buildImageLoader(context);
    }
}
