/*
 * Steps a long counter through the inclusive range start to end.
 */
package unnamed;

public abstract class LongRangeIterator implements LongIterator {
    public final long start;
    public final long end;
    public long current;

    public LongRangeIterator(long j, long j2) {
        this.start = j;
        this.end = j2;
        // Starts one below start, so the first next() lands on start; with start 5 and end 6,
        // next() returns true, true, then false.
        this.current = j - 1;
    }

    public final void checkInRange() {
        long j = this.current;
        if (j < this.start || j > this.end) {
            ExecutionTracker.fail();
        }
    }

    @Override
    public final boolean next() {
        this.current++;
        return !(this.current > this.end);
    }
}
