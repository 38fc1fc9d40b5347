package unnamed;

import com.google.common.util.concurrent.SettableFuture;

/**
 * A countdown that completes a future: each TaskDispatcher kind 1 run counts one part down under
 * {@link #lock}; at zero the future succeeds, and a count below zero fails it. Cancelling stops
 * the count (the owner sets {@link #cancelled}).
 */
public final class CountdownTask {
    public final Object lock = new Object();
    public final SettableFuture<Void> result = SettableFuture.create();
    /**
     * remaining and cancelled are read and written under lock; they are not volatile.
     */
    public int remaining;
    public boolean cancelled;

    public CountdownTask(int parts) {
        this.remaining = parts;
    }

    public final void complete() {
        // Once the future is settled, a later set or setException has no effect and returns false.
        this.result.set(null);
    }

    public final void fail(Throwable error) {
        this.result.setException(error);
    }
}
