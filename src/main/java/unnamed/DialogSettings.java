package unnamed;

import android.content.Context;

import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.util.GlProgram;
import androidx.media3.common.util.GlUtil;

import com.google.common.collect.ImmutableList;
import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * media3 effect MatrixShaderProgram look-alike: the GL program that applies a list of matrix
 * transformations and RGB matrices, with the per-frame matrix caches its constructor sets up.
 */
public final class DialogSettings implements Texture {
    public final GlProgram glProgram;
    public final ImmutableList matrixTransformations;
    public final ImmutableList rgbMatrices;
    public final boolean useHdr;
    public final float[][] transformationMatrixCache;
    public final float[][] rgbMatrixCache;
    public final float[] compositeTransformationMatrixArray;
    public final float[] compositeRgbMatrixArray;
    public final float[] tempResultMatrix;

    public DialogSettings(GlProgram glProgram, ImmutableList matrixTransformations, ImmutableList rgbMatrices, boolean useHdr) {
        this.glProgram = glProgram;
        this.matrixTransformations = matrixTransformations;
        this.rgbMatrices = rgbMatrices;
        this.useHdr = useHdr;
        // Holds one 4x4 matrix (16 floats) per transformation, so three transformations give a 3
        // by 16 cache.
        this.transformationMatrixCache = new float[matrixTransformations.size()][16];
        this.rgbMatrixCache = new float[rgbMatrices.size()][16];
        // Both composites start at identity, the neutral value for matrix products.
        this.compositeTransformationMatrixArray = GlUtil.create4x4IdentityMatrix();
        this.compositeRgbMatrixArray = GlUtil.create4x4IdentityMatrix();
        // Scratch space for one 16-float product, allocated once here.
        this.tempResultMatrix = new float[16];
    }

    /**
     * media3 createGlProgram with the shader text read from raw resources: compiles and links the
     * vertex and fragment shaders and starts uTexTransformationMatrix at identity. Failures surface
     * as VideoFrameProcessingException (thrown undeclared, as toGlShaderProgram declares it).
     */
    public static GlProgram loadStrings(Context context, int vertexShaderId, int fragmentShaderId) {
        GlProgram glProgram;
        try {
            // Both shaders are read before GlProgram compiles and links them; a failure in either
            // read skips the GL work.
            glProgram = new GlProgram(readRaw(context, vertexShaderId), readRaw(context, fragmentShaderId));
        } catch (IOException | GlUtil.GlException e) {
            // I/O and GL failures both reach callers as one exception type,
            // VideoFrameProcessingException.
            throw sneakyThrow(new VideoFrameProcessingException(e));
        }
        // Set right after linking, so the uniform has a defined value before any frame is drawn.
        glProgram.setFloatsUniform("uTexTransformationMatrix", GlUtil.create4x4IdentityMatrix());
        return glProgram;
    }

    private static String readRaw(Context context, int id) throws IOException {
        try (InputStream input = context.getResources().openRawResource(id)) {
            // Reads the whole resource and decodes it as UTF-8; the stream closes even when
            // reading fails.
            return new String(ByteStreams.toByteArray(input), StandardCharsets.UTF_8);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked, so a checked exception escapes with no throws
        // clause. The return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
