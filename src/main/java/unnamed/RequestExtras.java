package unnamed;

import android.widget.ImageView;

import coil3.request.ImageRequests_androidKt;

/** Coil 3 ImageRequest.Builder extensions for views (ImageRequests_androidKt): target and crossfade. */
public final class RequestExtras {

    private RequestExtras() {
    }

    /** The request loads into the view (a ViewTarget, sized from and tied to the view). */
    public static ImageRequestBuilder target(ImageRequestBuilder builder, ImageView imageView) {
        // Changes the wrapped Coil builder in place and returns the same wrapper so calls can be
        // chained.
        ImageRequests_androidKt.target(builder.real, imageView);
        return builder;
    }

    /** Cross-fades the result in over durationMillis. */
    public static ImageRequestBuilder crossfade(ImageRequestBuilder builder, int durationMillis) {
        ImageRequests_androidKt.crossfade(builder.real, durationMillis);
        return builder;
    }
}
