/*
 * Turns rotation-vector sensor events into a 4x4 matrix and a roll angle for its callbacks. Each
 * matrix is adjusted for the display's rotation, remapped once more to read the roll, turned 90
 * degrees about X, and multiplied by a reference fixed on the first event. The scratch arrays are
 * reused for every event.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.view.Display;

public final class RotationVectorListener implements SensorEventListener {
    public boolean hasReference;
    public final Display display;
    public final OrientationCallback[] renderers;
    public final float[] rotationMatrix = new float[16];
    public final float[] remappedMatrix = new float[16];
    public final float[] referenceMatrix = new float[16];
    public final float[] orientation = new float[3];

    public RotationVectorListener(Display display, OrientationCallback... renderers) {
        this.display = display;
        this.renderers = renderers;
    }

    @Override // android.hardware.SensorEventListener
    public final void onAccuracyChanged(Sensor sensor, int i2) {
    }

    @Override // android.hardware.SensorEventListener
    public final void onSensorChanged(SensorEvent sensorEvent) {
        SensorManager.getRotationMatrixFromVector(this.rotationMatrix, sensorEvent.values);
        int rotation = this.display.getRotation();
        float[] rotationMatrix = this.rotationMatrix;
        float[] remappedMatrix = this.remappedMatrix;
        // Rotation 0 leaves the matrix as is; other values pick an axis pair, and a value outside
        // 0 to 3 reaches Require.unreachable and returns without notifying.
        if (rotation != 0) {
            int axisX = 129;
            int axisY;
            if (rotation != 1) {
                axisY = 130;
                if (rotation != 2) {
                    if (rotation != 3) {
                        Require.unreachable();
                        return;
                    }
                    axisX = 130;
                    axisY = 1;
                }
            } else {
                axisY = 129;
                axisX = 2;
            }
            // remapCoordinateSystem needs separate input and output arrays, so the matrix is
            // copied and remapped back into rotationMatrix.
            System.arraycopy(rotationMatrix, 0, remappedMatrix, 0, remappedMatrix.length);
            SensorManager.remapCoordinateSystem(remappedMatrix, axisX, axisY, rotationMatrix);
        }
        // This remap writes into remappedMatrix and only feeds the orientation angles;
        // rotationMatrix carries on unchanged.
        SensorManager.remapCoordinateSystem(rotationMatrix, 1, 131, remappedMatrix);
        float[] orientation = this.orientation;
        SensorManager.getOrientation(remappedMatrix, orientation);
        float roll = orientation[2];
        Matrix.rotateM(rotationMatrix, 0, 90.0f, 1.0f, 0.0f, 0.0f);
        boolean z = this.hasReference;
        float[] referenceMatrix = this.referenceMatrix;
        if (!z) {
            FrameRotationQueue.computeRecenterMatrix(referenceMatrix, rotationMatrix);
            this.hasReference = true;
        }
        // multiplyMM's output must not overlap its inputs, so the current matrix is copied out
        // before the product overwrites it.
        System.arraycopy(rotationMatrix, 0, remappedMatrix, 0, remappedMatrix.length);
        Matrix.multiplyMM(rotationMatrix, 0, remappedMatrix, 0, referenceMatrix, 0);
        // The renderers array must hold at least two callbacks, and only the first two are
        // notified.
        for (int i3 = 0; i3 < 2; i3++) {
            this.renderers[i3].onOrientationChange(rotationMatrix, roll);
        }
    }
}
