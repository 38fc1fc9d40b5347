package unnamed;

import java.util.concurrent.locks.LockSupport;

/**
 * Guava {@code AbstractFuture.Waiter}: a thread blocked in get(), on the future's stack of waiters.
 * {@link #TOMBSTONE} marks a future whose waiters have been released.
 */
public final class WaiterNode {
    /**
     * A shared marker built without a thread, so unparking it never wakes anyone.
     */
    public static final WaiterNode TOMBSTONE = new WaiterNode(false);

    volatile Thread thread;
    volatile WaiterNode next;

    /**
     * The flag is ignored. Leaves thread and next null.
     */
    WaiterNode(boolean unused) {
    }

    public WaiterNode() {
        // Records the constructing thread, the one that will park in get(). HELPER performs the
        // write.
        PendingResult.HELPER.setThread(this, Thread.currentThread());
    }

    /** Wakes the waiting thread, if it is still waiting. */
    public void unpark() {
        // Read once into a local, because the volatile field may be cleared concurrently.
        Thread w = thread;
        if (w != null) {
            // Cleared before unparking, so a later unpark finds null and does nothing.
            thread = null;
            LockSupport.unpark(w);
        }
    }
}
