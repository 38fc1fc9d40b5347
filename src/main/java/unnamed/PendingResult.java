package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The state of a Guava {@code AbstractFuture} copy: {@link #value} (null while pending, then the result, a
 * {@link Failure}, a {@link Cancellation} or a {@link CompletionTask} while it waits for another future),
 * the stack of {@link #listeners} to run and of {@link #waiters} to wake once it completes. {@link #HELPER}
 * does the atomic updates; {@link #complete} releases the waiters and runs the listeners.
 */
public class PendingResult {
    /** The stored value of a future that completed with null. */
    public static final Object NULL = new Object();

    /**
     * One updater per volatile field. Each names a field that must exist, be volatile and have the
     * given type, or class initialization fails.
     */
    public static final FutureAtomics HELPER = new AtomicNodeUpdaters(
            AtomicReferenceFieldUpdater.newUpdater(WaiterNode.class, Thread.class, "thread"),
            AtomicReferenceFieldUpdater.newUpdater(WaiterNode.class, WaiterNode.class, "next"),
            AtomicReferenceFieldUpdater.newUpdater(PendingResult.class, WaiterNode.class, "waiters"),
            AtomicReferenceFieldUpdater.newUpdater(PendingResult.class, ListenerNode.class, "listeners"),
            AtomicReferenceFieldUpdater.newUpdater(PendingResult.class, Object.class, "value"));

    private static final Logger log = Logger.getLogger(PendingResult.class.getName());

    /** The outcome of a future that failed. */
    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }

    /** The outcome of a future that was cancelled. */
    public static final class Cancellation {
        public final boolean wasInterrupted;
        public final Throwable cause;

        public Cancellation(boolean wasInterrupted, Throwable cause) {
            this.wasInterrupted = wasInterrupted;
            this.cause = cause;
        }
    }

    public volatile Object value;
    volatile ListenerNode listeners;
    volatile WaiterNode waiters;

    /**
     * Guava {@code getFutureValue}: the value to store for a future that is done — its result (NULL for
     * null), a Failure, or a Cancellation.
     */
    public static Object resolve(ValueSupplier future) {
        // Another PendingResult's value is copied as it stands, without calling get().
        if (future instanceof PendingResult) {
            return ((PendingResult) future).value;
        }
        // Read before get(), so get()'s outcome can be checked against it. Every mismatch is
        // stored with an IllegalArgumentException describing it.
        boolean wasCancelled = future.isCancelled();
        try {
            Object v = getUninterruptibly(future);
            // get() returned normally although isCancelled() was true. The future is still treated
            // as cancelled.
            if (wasCancelled) {
                return new Cancellation(false, new IllegalArgumentException(
                        "get() did not throw CancellationException, despite reporting isCancelled() == true: " + future));
            }
            return v == null ? NULL : v;
        } catch (ExecutionException exception) {
            // Same mismatch, but get() failed; the ExecutionException is kept as the cause.
            if (wasCancelled) {
                return new Cancellation(false, new IllegalArgumentException(
                        "get() did not throw CancellationException, despite reporting isCancelled() == true: " + future, exception));
            }
            // The cause is stored, not its ExecutionException wrapper.
            return new Failure(exception.getCause());
        } catch (CancellationException cancellation) {
            // get() threw CancellationException although isCancelled() was false, so this counts
            // as a failure, not a cancellation.
            if (!wasCancelled) {
                return new Failure(new IllegalArgumentException(
                        "get() threw CancellationException, despite reporting isCancelled() == false: " + future, cancellation));
            }
            return new Cancellation(false, cancellation);
        } catch (RuntimeException | Error t) {
            return new Failure(t);
        }
    }

    /**
     * get() is retried after each interrupt until it returns or throws. The finally block sets the
     * interrupt flag again for the caller.
     */
    private static Object getUninterruptibly(ValueSupplier future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Guava {@code complete(future, callInterruptTask)}: wakes every thread waiting on the future, then runs
     * its listeners in the order they were added, each on its executor.
     */
    public static void complete(PendingResult future, boolean callInterruptTask) {
        // All waiters are unparked before any listener runs, so blocked get() calls do not wait
        // behind listener work.
        for (WaiterNode w = HELPER.getAndSetPending(future); w != null; w = w.next) {
            w.unpark();
        }
        ListenerNode head = HELPER.getAndSetResult(future);
        // Listeners are stored as a stack, newest first. Reversing it runs them in the order they
        // were added: added A, B, C, stored C→B→A, run A, B, C.
        ListenerNode reversed = null;
        while (head != null) {
            ListenerNode node = head;
            head = head.next;
            node.next = reversed;
            reversed = node;
        }
        for (ListenerNode node = reversed; node != null; node = node.next) {
            try {
                // An executor that throws a RuntimeException is logged and skipped, so the
                // remaining listeners still run. An Error is not caught and stops the loop.
                node.executor.execute(node.task);
            } catch (RuntimeException e) {
                log.log(Level.SEVERE, "RuntimeException while executing runnable " + node.task + " with executor " + node.executor, e);
            }
        }
    }
}
