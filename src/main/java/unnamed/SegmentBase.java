package unnamed;

import androidx.media3.exoplayer.dash.manifest.RangedUri;

/**
 * media3 DASH SegmentBase look-alike (the real one keeps these fields package-private): the
 * initialization segment and the timescale and presentation time offset of a representation's
 * segment times.
 */
public abstract class SegmentBase {
    public final RangedUri initialization;
    public final long timescale;
    public final long presentationTimeOffset;

    /**
     * The timescale is the number of units per second of the segment times. presentationTimeOffset
     * is counted in those units.
     */
    public SegmentBase(RangedUri initialization, long timescale, long presentationTimeOffset) {
        this.initialization = initialization;
        this.timescale = timescale;
        this.presentationTimeOffset = presentationTimeOffset;
    }
}
