package unnamed;

import android.opengl.Matrix;

/**
 * media3 spherical-video FrameRotationQueue statics (the real class is package-private).
 */
public final class FrameRotationQueue {
    private FrameRotationQueue() {
    }

    /**
     * Sets recenterMatrix to the rotation about the Y axis that undoes the heading of
     * rotationMatrix, so the view faces forward when it is applied.
     */
    public static void computeRecenterMatrix(float[] recenterMatrix, float[] rotationMatrix) {
        Matrix.setIdentityM(recenterMatrix, 0);
        // This normalises the (m10, m8) pair; for example, m10 0.6 and m8 0.8 give a norm of 1. If
        // both are 0, the divisions below yield NaN.
        float normRow = (float) Math.sqrt(rotationMatrix[10] * rotationMatrix[10] + rotationMatrix[8] * rotationMatrix[8]);
        recenterMatrix[0] = rotationMatrix[10] / normRow;
        recenterMatrix[2] = rotationMatrix[8] / normRow;
        // The sign is negated so the heading is undone rather than repeated.
        recenterMatrix[8] = -rotationMatrix[8] / normRow;
        recenterMatrix[10] = rotationMatrix[10] / normRow;
    }
}
