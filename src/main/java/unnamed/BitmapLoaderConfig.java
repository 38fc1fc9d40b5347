package unnamed;

import android.content.Context;

/**
 * What the media3-style bitmap loader {@link ArtworkBitmapLoader} is built from: the context its data sources read
 * with, and the largest width or height a decoded bitmap may have (larger images are subsampled).
 */
public final class BitmapLoaderConfig {
    public final Context context;
    public final int maximumOutputDimension;

    /**
     * The loader reads both values once, when it is constructed.
     */
    public BitmapLoaderConfig(Context context, int maximumOutputDimension) {
        this.context = context;
        this.maximumOutputDimension = maximumOutputDimension;
    }
}
