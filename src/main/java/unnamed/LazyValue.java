/*
 * Holds one outcome that any thread may set once, as a value, an error or a cancellation, and
 * blocks readers until it arrives. complete stores the state and wakes waiting get calls under the
 * object's monitor, then runs the queued listeners outside it. addListener queues a listener while
 * the outcome is pending and runs it at once after that. get turns the stored state back into a
 * value or the matching exception.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Guava AbstractFuture look-alike. {@link #future} holds the state: null while pending, then the
 * value, a {@link Failure} or a {@link Cancelled}; it is set once, and the listeners run then.
 */
public class LazyValue implements ValueSupplier {
    /** The outcome of a future that failed. */
    public static final class Failure {
        public final Throwable exception;

        Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    /**
     * Stands in for a null value, since a null future means still pending.
     */
    private static final Object NULL = new Object();

    public volatile Object future;
    private final List<Runnable> listeners = new ArrayList<>();

    private boolean complete(Object state) {
        List<Runnable> toRun;
        synchronized (this) {
            // The first outcome wins: a later set, setError or cancel returns false and leaves the
            // state as it is.
            if (future != null) {
                return false;
            }
            future = state;
            notifyAll();
            // Listeners are copied and cleared under the lock but run after it, so listener code
            // runs without this monitor held.
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    public boolean set(Object value) {
        return complete(value == null ? NULL : value);
    }

    public boolean setError(Throwable error) {
        return complete(new Failure(error));
    }

    /** Completes with the task's result (Executors.callable(runnable, result)). */
    public boolean complete(Listener3 result) {
        return set(result);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(new Cancelled(mayInterruptIfRunning, new CancellationException("Future.cancel() was called.")));
    }

    @Override
    public boolean isCancelled() {
        return future instanceof Cancelled;
    }

    @Override
    public boolean isDone() {
        return future != null;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (future == null) {
            wait();
        }
        return report(future);
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The deadline is fixed once, and the remaining time is worked out again after each
        // wakeup, because a wait can return early. For example, a 2 second timeout waits about 2e9
        // ns in all.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (future == null) {
            long left = deadline - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return report(future);
    }

    private static Object report(Object state) throws ExecutionException {
        if (state instanceof Cancelled) {
            CancellationException exception = new CancellationException("Task was cancelled.");
            exception.initCause(((Cancelled) state).cause);
            throw exception;
        }
        if (state instanceof Failure) {
            throw new ExecutionException(((Failure) state).exception);
        }
        return state == NULL ? null : state;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // Each listener is handed to its own executor rather than run directly on the completing
        // thread.
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            if (future == null) {
                listeners.add(task);
                return;
            }
        }
        // The outcome is already set, so the listener is dispatched now, outside the lock.
        task.run();
    }
}
