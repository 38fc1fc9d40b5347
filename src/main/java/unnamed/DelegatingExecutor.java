package unnamed;

import com.google.common.util.concurrent.AbstractListeningExecutorService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Guava MoreExecutors.ListeningDecorator look-alike: a listening executor service that runs its
 * tasks and lifecycle calls on a delegate ExecutorService. submit returns Guava futures built by
 * AbstractListeningExecutorService; close is Java's ExecutorService.close.
 */
public class DelegatingExecutor extends AbstractListeningExecutorService {
    public final ExecutorService executorDelegate;

    public DelegatingExecutor(ExecutorService delegate) {
        // Fails at construction with NullPointerException on a null delegate, rather than at the
        // first call.
        delegate.getClass();
        this.executorDelegate = delegate;
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return executorDelegate.awaitTermination(timeout, unit);
    }

    @Override
    public final boolean isShutdown() {
        return executorDelegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return executorDelegate.isTerminated();
    }

    @Override
    public final void shutdown() {
        executorDelegate.shutdown();
    }

    @Override
    public final java.util.List<Runnable> shutdownNow() {
        return executorDelegate.shutdownNow();
    }

    @Override
    public final void execute(Runnable command) {
        executorDelegate.execute(command);
    }

    /**
     * Shuts down and waits until every task has finished. An interrupt while waiting cancels the
     * running tasks (shutdownNow) and is re-asserted on the calling thread once they end.
     */
    public void close() {
        // An executor that has already terminated returns at once, without calling shutdown.
        boolean terminated = isTerminated();
        if (!terminated) {
            shutdown();
            boolean interrupted = false;
            while (!terminated) {
                try {
                    // Waits in one-day slices until the delegate ends, so an interrupt cannot end
                    // the wait early.
                    terminated = awaitTermination(1L, TimeUnit.DAYS);
                } catch (InterruptedException e) {
                    // Only the first interrupt cancels the tasks; later interrupts just keep the
                    // loop waiting.
                    if (!interrupted) {
                        shutdownNow();
                        interrupted = true;
                    }
                }
            }
            if (interrupted) {
                // Restores the interrupt status that awaitTermination consumed, so the caller
                // still sees it.
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public String toString() {
        return super.toString() + "[" + executorDelegate + "]";
    }
}
