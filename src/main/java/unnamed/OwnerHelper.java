package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * The statics of androidx AbstractResolvableFuture for {@link ResourceOwner}: the atomic helper
 * on its state, reading another future's outcome as a state value, and completing an owner.
 */
public final class OwnerHelper {
    /** The state of a future whose value is null. */
    public static final Object NULL = new Object();

    /**
     * Updates ResourceOwner's "pending" field atomically. newUpdater fails when this class loads
     * if that field is missing, not volatile or not of type Object.
     */
    public static final AtomicReferenceFieldUpdater<ResourceOwner, Object> updater =
            AtomicReferenceFieldUpdater.newUpdater(ResourceOwner.class, Object.class, "pending");

    private OwnerHelper() {
    }

    /** The outcome of a done future as a state value: the value, a Failure or a Cancelled. */
    public static Object fetch(ListenableFuture<?> future) {
        // Another owner's state is copied as it stands, so its Failure or Cancelled carries over
        // without calling get().
        if (future instanceof ResourceOwner) {
            return ((ResourceOwner) future).pending;
        }
        // isCancelled is read before get(), so what get() does can be checked against it.
        boolean wasCancelled = future.isCancelled();
        try {
            Object value = getUninterruptibly(future);
            // A null result is stored as NULL, so the state value itself is never null.
            return value == null ? NULL : value;
        } catch (ExecutionException exception) {
            // The cause is stored, not the ExecutionException that wraps it.
            return new LazyValue.Failure(exception.getCause());
        } catch (CancellationException cancellation) {
            if (!wasCancelled) {
                // get() reported cancellation although isCancelled() was false. That breaks the
                // Future contract, so it is stored as a failure.
                return new LazyValue.Failure(new IllegalArgumentException(
                        "get() threw CancellationException, despite reporting isCancelled() == false: " + future, cancellation));
            }
            return new Cancelled(false, cancellation);
        } catch (Throwable t) {
            // Errors and other unchecked throwables end up as failures too.
            return new LazyValue.Failure(t);
        }
    }

    /** Completes the owner: wakes threads waiting on it and runs its listeners once each. */
    public static void release(ResourceOwner owner) {
        // notifyAll needs the owner's monitor. It wakes the threads blocked in wait() on the
        // owner.
        synchronized (owner) {
            owner.notifyAll();
        }
        Runnable listener;
        // poll removes each listener before it runs, so a later release does not run it again.
        while ((listener = owner.listeners.poll()) != null) {
            listener.run();
        }
    }

    /**
     * get() is retried after every interrupt until it returns or throws. The finally block sets
     * the interrupt flag again for the caller.
     */
    private static Object getUninterruptibly(Future<?> future) throws ExecutionException {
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
}
