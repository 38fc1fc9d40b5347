package unnamed;

import android.content.Context;

import coil3.request.ImageRequest;

/**
 * Coil 3 ImageRequest.Builder look-alike with the fields callers write (data, listener); target,
 * cross-fade and transformations go straight to the real builder ({@link RequestExtras},
 * {@link RequestTransforms}). build() hands the fields on and builds the real request.
 */
public final class ImageRequestBuilder {
    public final ImageRequest.Builder real;
    public Object data;
    public ImageRequest.Listener listener;

    public ImageRequestBuilder(Context context) {
        this.real = new ImageRequest.Builder(context);
    }

    public ImageRequest build() {
        // Both fields are always set, so a null field overwrites any data or listener set directly
        // on real.
        real.data(data);
        real.listener(listener);
        return real.build();
    }
}
