/*
 * Walks a list of segments by index and turns each segment's relative start and duration into
 * absolute times by adding one fixed start time.
 */
package unnamed;

import java.util.List;

public final class SegmentIndex extends ChunkIteratorBase {
    public final List segments;
    public final long startTimeUs;

    public SegmentIndex(long startTimeUs, List segments) {
        // The index range is 0 to size - 1, so an empty list gives a range ending at -1.
        super(0L, segments.size() - 1);
        this.startTimeUs = startTimeUs;
        this.segments = segments;
    }

    @Override
    public final long getEndTimeUs() {
        checkInBounds();
        ResponseBase segment = (ResponseBase) this.segments.get((int) this.currentIndex);
        // Example: start 1,000,000, relative start 4,000,000 and duration 2,000,000 give an end of
        // 7,000,000.
        return this.startTimeUs + segment.relativeStartTimeUs + segment.durationUs;
    }

    @Override
    public final long getStartTimeUs() {
        checkInBounds();
        return this.startTimeUs + ((ResponseBase) this.segments.get((int) this.currentIndex)).relativeStartTimeUs;
    }
}
