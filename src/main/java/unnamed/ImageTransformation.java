package unnamed;

import android.graphics.Bitmap;

import coil3.size.Size;
import coil3.transform.CircleCropTransformation;
import coil3.transform.Transformation;
import kotlin.coroutines.Continuation;

/**
 * The actor photo's Coil 3 transformation: a circle crop (CircleCropTransformation), so the photo
 * sits as a round avatar over the name's initial.
 */
public final class ImageTransformation extends Transformation {
    private final CircleCropTransformation circle = new CircleCropTransformation();

    @Override
    public String getCacheKey() {
        // Coil keys cached results by this value, so results are shared with a plain
        // CircleCropTransformation.
        return circle.getCacheKey();
    }

    @Override
    public Object transform(Bitmap input, Size size, Continuation<? super Bitmap> continuation) {
        // The output is square, as wide as the input's smaller side.
        return circle.transform(input, size, continuation);
    }
}
