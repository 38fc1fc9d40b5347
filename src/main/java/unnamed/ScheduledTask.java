/*
 * Queued task that delegates run to a wrapped Runnable and describes itself for logging.
 */
package unnamed;

public final class ScheduledTask extends QueuedTask {
    public final Runnable task;

    public ScheduledTask(Runnable runnable, long j, boolean z) {
        super(j, z);
        this.task = runnable;
    }

    @Override // unnamed.QueuedTask
    public final void run() {
        this.task.run();
    }

    @Override
    public final String toString() {
        // Produces text such as "Task[Name@hex, submissionTime, Blocking]", using the runnable's
        // simple class name and hex address.
        StringBuilder sb = new StringBuilder("Task[");
        Runnable runnable = this.task;
        sb.append(runnable.getClass().getSimpleName());
        sb.append('@');
        sb.append(MatcherUtils.hexAddress(runnable));
        sb.append(", ");
        sb.append(this.submissionTime);
        sb.append(", ");
        sb.append(this.blocking ? "Blocking" : "Non-blocking");
        sb.append(']');
        return sb.toString();
    }
}
