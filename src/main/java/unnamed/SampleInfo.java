package unnamed;

/**
 * media3 mp4 DefaultSampleValues look-alike: the defaults a track fragment header gives its
 * samples; index is the (zero-based) sample description index.
 */
public final class SampleInfo {
    public final int index;

    /**
     * index is zero-based, so the first sample description is 0.
     */
    public SampleInfo(int index) {
        this.index = index;
    }
}
