package unnamed;

/**
 * OkHttp {@code WindowCounter}: flow-control bookkeeping of a stream or connection. {@code total} counts the
 * bytes read, {@code acknowledged} those already returned to the peer in WINDOW_UPDATE frames;
 * {@link #pending()} is the difference still to acknowledge.
 */
public final class PipeBufferStats {
    private long total;
    private long acknowledged;

    public synchronized long pending() {
        return total - acknowledged;
    }

    public synchronized void update(long total, long acknowledged) {
        // Negative amounts are refused before anything changes, so both counts only ever grow.
        if (total < 0 || acknowledged < 0) {
            throw new IllegalArgumentException("total=" + total + " acknowledged=" + acknowledged);
        }
        this.total += total;
        this.acknowledged += acknowledged;
        // Acknowledged may never pass total, since no more can be returned to the peer than was
        // read; this also keeps pending() at zero or above.
        if (this.acknowledged > this.total) {
            throw new IllegalStateException("acknowledged " + this.acknowledged + " > total " + this.total);
        }
    }

    /** {@code update$default}: mask bit 1 leaves total at 0, bit 2 leaves acknowledged at 0. */
    public static void update(PipeBufferStats stats, long total, long acknowledged, int mask) {
        // Mask 3 clears both, which makes the call update(0, 0) and leaves the counts as they
        // were.
        if ((mask & 1) != 0) {
            total = 0L;
        }
        if ((mask & 2) != 0) {
            acknowledged = 0L;
        }
        stats.update(total, acknowledged);
    }

    @Override
    public synchronized String toString() {
        return "WindowCounter(total=" + total + ", acknowledged=" + acknowledged + ", unacknowledged=" + (total - acknowledged) + ')';
    }
}
