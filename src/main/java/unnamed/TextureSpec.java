package unnamed;

import android.content.Context;
import android.graphics.Matrix;

/**
 * media3 effect MatrixTransformation look-alike: a GL effect given by an android.graphics.Matrix,
 * with its shader program, its GL matrix array, the texture filter and the output size.
 */
public interface TextureSpec {
    /** media3 toGlShaderProgram(context, useHdr). */
    Texture createTexture(Context context, boolean useHdr);

    /** media3 getMatrix: the 2D transformation, in normalized device coordinates. */
    Matrix createFlipMatrix();

    /** media3 getGlMatrixArray(presentationTimeUs): the matrix as a 4x4 column-major array for OpenGL. */
    float[] createTextureCoords(long presentationTimeUs);

    /** media3 getGlTextureMinFilter: the GLES20 filter used when sampling the input. */
    int getMagFilter();

    /** media3 configure(inputWidth, inputHeight): the output frame size for that input size. */
    ViewSize createSize(int inputWidth, int inputHeight);
}
