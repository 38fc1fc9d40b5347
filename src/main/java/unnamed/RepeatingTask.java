package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * Guava NeverSuccessfulListenableFutureTask look-alike: the future of a periodic task. Each run
 * runs the command; the future never succeeds, and completes only with the first failure (which
 * is rethrown so the scheduler stops repeating) or by cancellation.
 */
public final class RepeatingTask extends AbstractFuture<Object> implements Runnable {
    public final Runnable delegate;

    public RepeatingTask(Runnable delegate) {
        // The null check fails at construction rather than on the first run.
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public void run() {
        try {
            delegate.run();
        } catch (Throwable t) {
            setException(t);
            // The future fails with the first throwable. Rethrowing it also makes a
            // ScheduledExecutorService stop repeating the task.
            throw t;
        }
    }

    @Override
    protected String pendingToString() {
        return "task=[" + delegate + "]";
    }
}
