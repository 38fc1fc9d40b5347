/*
 * Walks a range of indices and answers the start and end time of the current index by asking the
 * shared holder.
 */
package unnamed;

public final class ClockRange extends LongRangeIterator {
    public final RepresentationHolder source;

    public ClockRange(RepresentationHolder source, long first, long last) {
        super(first, last);
        this.source = source;
    }

    @Override
    public final long getStartTime() {
        // The range check runs before each lookup, so the holder is only queried for the current
        // index after the check.
        checkInRange();
        return this.source.startOf(this.current);
    }

    @Override
    public final long getEndTime() {
        checkInRange();
        return this.source.endOf(this.current);
    }
}
