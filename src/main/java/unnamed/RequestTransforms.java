package unnamed;

import coil3.request.ImageRequests_androidKt;
import coil3.transform.Transformation;

/** Coil 3 ImageRequest.Builder.transformations(...) under the app's name. */
public final class RequestTransforms {

    private RequestTransforms() {
    }

    /** The loaded bitmap goes through the transformation before it is shown (and cached). */
    public static ImageRequestBuilder transform(ImageRequestBuilder builder, Transformation transformation) {
        // Changes the wrapped Coil builder in place and returns the same wrapper.
        ImageRequests_androidKt.transformations(builder.real, transformation);
        return builder;
    }
}
