package unnamed;

import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableScheduledFuture;
import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Guava ListenableScheduledTask look-alike: the listenable task future joined with the
 * executor's ScheduledFuture. Results and listeners come from the task; delay and ordering from
 * the schedule; cancelling cancels both.
 */
public final class ScheduledTaskFuture extends ForwardingListenableFuture.SimpleForwardingListenableFuture<Object>
        implements ListenableScheduledFuture<Object> {
    public final ScheduledFuture<?> scheduledDelegate;

    public ScheduledTaskFuture(ListenableFuture<Object> listenableDelegate, ScheduledFuture<?> scheduledDelegate) {
        super(listenableDelegate);
        this.scheduledDelegate = scheduledDelegate;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // The task future decides: the schedule is cancelled only when the task itself was
        // cancelled, so a task that already finished is left as it is.
        boolean cancelled = super.cancel(mayInterruptIfRunning);
        if (cancelled) {
            // The scheduled run is cancelled too, so a periodic task stops repeating.
            scheduledDelegate.cancel(mayInterruptIfRunning);
        }
        return cancelled;
    }

    @Override
    public long getDelay(TimeUnit unit) {
        // The delay comes from the executor's schedule, which the task future does not know.
        return scheduledDelegate.getDelay(unit);
    }

    @Override
    public int compareTo(Delayed other) {
        // Ordering comes from the scheduled future, so it matches the executor's own delay
        // ordering.
        return scheduledDelegate.compareTo(other);
    }
}
