package unnamed;

import coil3.Extras;
import coil3.request.ImageRequests_androidKt;

/** Coil 3 Extras.Key extension properties the loader builder uses (Extras.Key.bitmapConfig, .transitionFactory). */
public final class ImageDefaults {
    /** Extras.Key.bitmapConfig: the Bitmap.Config decoded images use. */
    public static final RequestKey bitmapConfigKey = new RequestKey(ImageRequests_androidKt.getBitmapConfig(Extras.Key.Companion));
    /** Extras.Key.transitionFactory: how a loaded image replaces the previous drawable. */
    public static final RequestKey defaultKey = new RequestKey(ImageRequests_androidKt.getTransitionFactory(Extras.Key.Companion));

    /**
     * Holds only static keys and is never instantiated.
     */
    private ImageDefaults() {
    }
}
