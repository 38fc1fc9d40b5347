package unnamed;

import com.google.common.util.concurrent.AbstractFuture;
import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;

/**
 * Guava TrustedListenableFutureTask look-alike: a ListenableFuture that runs its Callable once
 * and completes with its result or failure. Cancelling with interruption interrupts the thread
 * that is running the task.
 */
public final class ListenableTask extends AbstractFuture<Object> implements RunnableFuture<Object> {
    private volatile Callable callable;
    private volatile Thread runner;

    public ListenableTask(Callable callable) {
        // getClass() fails at once with NullPointerException on a null callable.
        callable.getClass();
        this.callable = callable;
    }

    @Override
    public void run() {
        Callable task = callable;
        // Runs at most once: a completed or cancelled future, or a task whose callable was already
        // cleared, returns at once.
        if (task == null || isDone()) {
            return;
        }
        // Recorded so that cancel(true) can interrupt this thread.
        runner = Thread.currentThread();
        try {
            set(task.call());
        } catch (Throwable t) {
            setException(t);
        } finally {
            // Cleared in finally so that a later cancellation cannot interrupt this thread once it
            // is doing other work, and so that the callable can be collected.
            runner = null;
            callable = null;
        }
    }

    @Override
    protected void afterDone() {
        super.afterDone();
        Thread thread = runner;
        // Only a cancel with interruption interrupts, and runner is null once run has finished.
        if (wasInterrupted() && thread != null) {
            thread.interrupt();
        }
        callable = null;
    }

    @Override
    protected String pendingToString() {
        Callable task = callable;
        // After running or completion the callable is null and the default description is used.
        return task != null ? "task=[" + task + "]" : super.pendingToString();
    }
}
