package unnamed;

/**
 * Kotlinx scheduler Task look-alike: a Runnable queued on the coroutine scheduler with the nano time it was
 * submitted at and whether it may block (blocking tasks go to the IO side of the scheduler).
 */
public abstract class QueuedTask implements Runnable {
    /**
     * A nano time: compare it only with other System.nanoTime() readings, never with wall time.
     */
    public long submissionTime;
    public boolean blocking;

    public QueuedTask(long submissionTime, boolean blocking) {
        this.submissionTime = submissionTime;
        this.blocking = blocking;
    }
}
