package unnamed;

/**
 * kotlinx LockFreeLinkedListNode look-alike: a node of a lock-free doubly linked list. {@code _next} holds the
 * next node, or a {@link RemovedEvent} wrapping it once this node is logically removed; {@code _prev} is a hint
 * that {@link #repairPrev()} fixes. A fresh node links to itself. The fields are reached through Unsafe at
 * {@link #NEXT_OFFSET} and {@link #REMOVED_OFFSET}, the cached removed marker of this node.
 */
public class LinkedNode {
    /**
     * A fresh node links to itself both ways, which a list head reads as empty.
     */
    private volatile Object _next = this;
    private volatile Object _prev = this;
    private volatile Object _removedRef;

    public static final long NEXT_OFFSET;
    public static final long PREV_OFFSET;
    public static final long REMOVED_OFFSET;

    static {
        try {
            NEXT_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(LinkedNode.class.getDeclaredField("_next"));
            PREV_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(LinkedNode.class.getDeclaredField("_prev"));
            REMOVED_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(LinkedNode.class.getDeclaredField("_removedRef"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** The raw next pointer: the next node, or a RemovedEvent when this node is removed. */
    public final Object getNext() {
        return _next;
    }

    /** True once this node has been logically removed (its next pointer is a RemovedEvent). */
    public boolean isRemoved() {
        return _next instanceof RemovedEvent;
    }

    /**
     * kotlinx {@code correctPrev}: walks back from the prev hint, unlinking removed predecessors on the way,
     * until it finds the live node whose next is this node, and stores it as the prev pointer.
     */
    public final LinkedNode repairPrev() {
        while (true) {
            // A snapshot of the hint; the CAS below writes only if no other thread has changed it
            // since.
            LinkedNode oldPrev = (LinkedNode) _prev;
            LinkedNode prev = oldPrev;
            LinkedNode last = null;
            boolean retry = false;
            while (true) {
                Object prevNext = prev._next;
                if (prevNext == this) {
                    // The hint was already correct, so no write is needed.
                    if (oldPrev == prev) {
                        return prev;
                    }
                    // A failed CAS means another thread moved the hint, so the whole walk starts
                    // over from it.
                    if (!UnsafeAccess.UNSAFE.compareAndSwapObject(this, PREV_OFFSET, oldPrev, prev)) {
                        retry = true;
                        break;
                    }
                    return prev;
                }
                // Once this node is itself removed, its predecessor no longer matters and null is
                // returned.
                if (isRemoved()) {
                    return null;
                }
                // prev is removed: with a live node seen before it, that node is unlinked past
                // prev; with none, the walk steps further back.
                if (prevNext instanceof RemovedEvent) {
                    if (last != null) {
                        // entry is the node that followed prev, so last now skips prev; a failed
                        // CAS restarts the walk.
                        if (!UnsafeAccess.UNSAFE.compareAndSwapObject(last, NEXT_OFFSET, prev, ((RemovedEvent) prevNext).entry)) {
                            retry = true;
                            break;
                        }
                        prev = last;
                        last = null;
                    } else {
                        // No live node before prev is known yet, so prev's own hint is followed
                        // backwards.
                        prev = (LinkedNode) prev._prev;
                    }
                } else {
                    // prev is live but does not lead to this node: the walk goes forward along
                    // next and remembers prev as last.
                    last = prev;
                    prev = (LinkedNode) prevNext;
                }
            }
            if (!retry) {
                return null;
            }
        }
    }
}
