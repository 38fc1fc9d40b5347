package unnamed;

/**
 * media3 OrientationListener.Listener look-alike: receives each new device orientation as a 4x4
 * column-major matrix together with the device roll in radians.
 */
public interface OrientationCallback {
    /**
     * 16 floats; column-major puts row r, column c at index 4*c + r.
     */
    void onOrientationChange(float[] deviceOrientationMatrix, float deviceRoll);
}
