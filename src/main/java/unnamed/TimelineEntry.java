package unnamed;

/**
 * media3 DASH SegmentBase.SegmentTimelineElement look-alike: one S entry of a SegmentTimeline, its
 * start time and duration in timescale units.
 */
public final class TimelineEntry {
    /**
     * Both values are in timescale units; the entry ends at startTime + duration.
     */
    public final long startTime;
    public final long duration;

    public TimelineEntry(long startTime, long duration) {
        this.startTime = startTime;
        this.duration = duration;
    }
}
