/*
 * Holds a duration, flags and lists of sizes, offsets, keyframes and timestamps, each stored as an
 * unmodifiable view.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SegmentIndex2 {

    public final long durationUs;
    public final int flags;
    public final List sizes;
    public final List offsets;
    public final List keyframes;
    public final List timestamps;

    public SegmentIndex2(long durationUs, int flags, ArrayList sizes, List offsets, List keyframes, List timestamps) {
        this.durationUs = durationUs;
        this.flags = flags;
        // The wrappers block writes through these fields, but they are views, so later changes to
        // the lists passed in still show through them.
        this.sizes = Collections.unmodifiableList(sizes);
        this.offsets = Collections.unmodifiableList(offsets);
        this.keyframes = Collections.unmodifiableList(keyframes);
        this.timestamps = Collections.unmodifiableList(timestamps);
    }
}
