package unnamed;

/**
 * Guava {@code AbstractFuture.AtomicHelper}: the atomic operations on a {@link PendingResult}'s fields and on
 * its waiter nodes ({@link AtomicNodeUpdaters} implements them with field updaters).
 */
public abstract class FutureAtomics {
    /** Non-volatile write of the waiter's next link (only before the node is published). */
    public abstract void setNext(WaiterNode node, WaiterNode next);

    /** Non-volatile write of the waiter's thread. */
    public abstract void setThread(WaiterNode node, Thread thread);

    /** Compare-and-set of the future's listener stack. */
    public abstract boolean casResult(PendingResult target, ListenerNode expected, ListenerNode update);

    /** Compare-and-set of the future's value. */
    public abstract boolean casValue(PendingResult target, Object expected, Object update);

    /** Compare-and-set of the future's waiter stack. */
    public abstract boolean casPending(PendingResult target, WaiterNode expected, WaiterNode update);

    /** Swaps in the listener tombstone and returns the listeners to run. */
    public abstract ListenerNode getAndSetResult(PendingResult target);

    /** Swaps in the waiter tombstone and returns the waiters to wake. */
    public abstract WaiterNode getAndSetPending(PendingResult target);
}
