package unnamed;

/**
 * kotlinx {@code EventLoopImplBase.DelayedTaskQueue}: the event loop's heap of delayed tasks, with the time
 * reference ({@link #nextDeadlineNanos}, kotlinx {@code timeNow}) that queued deadlines are never earlier than.
 */
public final class DelayedHeap extends TaskHeap {
    public long nextDeadlineNanos;

    public DelayedHeap(long timeNow) {
        // Starts at the time the heap was made; deadlines queued later are compared against it.
        this.nextDeadlineNanos = timeNow;
    }
}
