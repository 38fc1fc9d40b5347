package unnamed;

import java.util.List;

/**
 * media3 CuesWithTimingSubtitle look-alike: the legacy subtitle built from all the cue groups a
 * {@link Decoder} handed out for one file, kept in the order they came.
 */
public final class DecodedBuffer implements DecodeResult {
    public final List cues;

    public DecodedBuffer(List cues) {
        // The list is kept as passed, not copied, so later changes to it show through.
        this.cues = cues;
    }
}
