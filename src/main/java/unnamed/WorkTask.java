package unnamed;

/**
 * OkHttp concurrent Task look-alike: a named unit of work that a WorkQueue schedules on a
 * TaskScheduler. runOnce returns the delay in nanoseconds until it should run again, or -1 to stop.
 */
public abstract class WorkTask {
    /**
     * Also what toString returns, so the name is what logs and debug output show for the task.
     */
    public final String name;
    public final boolean cancelable;
    /** The queue it is scheduled on; null until scheduled. */
    public WorkQueue queue;
    /** System.nanoTime() at which it is due. */
    public long nextExecuteNanoTime = -1L;

    /**
     * Only name and cancelable are fixed here; queue stays null and nextExecuteNanoTime -1 until
     * scheduling sets them.
     */
    public WorkTask(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }

    public abstract long runOnce();

    @Override
    public String toString() {
        return name;
    }
}
