/*
 * Supplies texture settings: it delegates texture creation and coordinates to MiscUtils, mirrors
 * the y axis, uses linear magnification and wraps view sizes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.opengl.GLES20;

public final class TextureFactory implements TextureSpec {
    @Override
    public final Texture createTexture(Context context, boolean iconOnly) {
        return MiscUtils.createDialogSettings(this, context, iconOnly);
    }

    @Override
    public final Matrix createFlipMatrix() {
        Matrix matrix = new Matrix();
        // Scales y by -1 and leaves x at 1, so the content is flipped vertically.
        matrix.setScale(1.0F, -1.0F);
        return matrix;
    }

    @Override
    public final float[] createTextureCoords(long glOffset) {
        return MiscUtils.getTransposedMatrix(this, glOffset);
    }

    @Override
    public final int getMagFilter() {
        // GL_LINEAR blends neighboring texels when the texture is enlarged.
        return GLES20.GL_LINEAR;
    }

    @Override
    public final ViewSize createSize(int viewWidth, int viewHeight) {
        return new ViewSize(viewWidth, viewHeight);
    }
}
