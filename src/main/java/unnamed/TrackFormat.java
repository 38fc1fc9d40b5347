package unnamed;

/**
 * media3 mp4 TrackSampleTable look-alike, the parts a fragment's sample writer reads: the
 * C.BUFFER_FLAG_* flags of each sample of the moov sample table and the track they belong to.
 */
public final class TrackFormat {
    /** The encryption boxes of the track's sample descriptions, by sample description index. */
    public static final class Track {
        public final EncryptionInfo[] encryptionInfos;

        public Track(EncryptionInfo[] encryptionInfos) {
            this.encryptionInfos = encryptionInfos;
        }
    }

    public final Track drm;
    /**
     * One entry per sample of the moov sample table, in table order, each a bit set of
     * C.BUFFER_FLAG_* values.
     */
    public final int[] sampleFlags;

    public TrackFormat(Track drm, int[] sampleFlags) {
        this.drm = drm;
        this.sampleFlags = sampleFlags;
    }
}
