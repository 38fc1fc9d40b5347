package unnamed;

/**
 * media3 mp4 TrackEncryptionBox look-alike: whether samples are encrypted, the per-sample
 * initialization vector size (0 when the constant vector in data is used) and that vector.
 */
public final class EncryptionInfo {
    public final boolean valid;
    public final int size;
    public final byte[] data;

    /**
     * The array is stored as given, not copied; don't change data after construction.
     */
    public EncryptionInfo(boolean valid, int size, byte[] data) {
        this.valid = valid;
        this.size = size;
        this.data = data;
    }
}
