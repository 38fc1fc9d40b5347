package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * kotlinx {@code Segment} look-alike: a node of the concurrent linked list of segments that a semaphore (or
 * channel) keeps its waiter slots in. {@link #id} numbers the segments in order; {@code cleanedAndPointers}
 * counts the cancelled slots (low 16 bits) and the pointers that still refer to the segment (upper bits), and
 * {@link #cleanedSlots} updates it. A segment whose slots are all cancelled and that is not the tail is
 * removed: {@link #remove()} links its nearest alive neighbours to each other.
 */
public abstract class ConcurrentSegment {
    /**
     * Pointer count lives above bit 16, cancelled-slot count below, so one atomic int updates both
     * together.
     */
    private static final int POINTERS_SHIFT = 16;

    public static final AtomicIntegerFieldUpdater<ConcurrentSegment> cleanedSlots =
            AtomicIntegerFieldUpdater.newUpdater(ConcurrentSegment.class, "cleanedAndPointers");

    public final long id;
    private volatile int cleanedAndPointers;
    private volatile ConcurrentSegment next;
    private volatile ConcurrentSegment prev;

    protected ConcurrentSegment(long id, ConcurrentSegment prev, int pointers) {
        this.id = id;
        this.prev = prev;
        // Starts with no cancelled slots; pointers is shifted into the upper bits, e.g. 1 pointer
        // gives 65536.
        this.cleanedAndPointers = pointers << POINTERS_SHIFT;
    }

    /** The number of slots in this segment. */
    public abstract int getNumberOfSlots();

    /** Called when the waiter in slot index is cancelled. */
    public abstract void onSlotCancelled(int index);

    public final ConcurrentSegment getNext() {
        return next;
    }

    /** Links next after this segment if this is still the tail; true when it was linked. */
    public final synchronized boolean trySetNext(ConcurrentSegment value) {
        // A tail that already has a successor is not overwritten: the first caller to link wins
        // and the others get false.
        if (next != null) {
            return false;
        }
        next = value;
        return true;
    }

    public final boolean isTail() {
        return next == null;
    }

    /** All slots cancelled, no pointer left, and not the tail. */
    public boolean isRemoved() {
        // Equal to the slot count only when the pointer bits are zero, e.g. 16 slots and one
        // pointer gives 65552, not 16, so a referenced segment is never removed.
        return cleanedAndPointers == getNumberOfSlots() && !isTail();
    }

    /** Unlinks this segment: its nearest alive left and right neighbours are linked to each other. */
    public final void remove() {
        // The tail is never unlinked, so right below always starts from a non-null next.
        if (isTail()) {
            return;
        }
        while (true) {
            ConcurrentSegment left = prev;
            while (left != null && left.isRemoved()) {
                left = left.prev;
            }
            ConcurrentSegment right = next;
            // Stops at the tail even if it is removed, so right is never null.
            while (right.isRemoved() && right.next != null) {
                right = right.next;
            }
            // Same monitor as trySetNext on that segment. A right with no predecessor keeps none.
            synchronized (right) {
                if (right.prev != null) {
                    right.prev = left;
                }
            }
            if (left != null) {
                left.next = right;
            }
            // A neighbour may have become removed while relinking; start again so no removed
            // segment stays linked.
            if (right.isRemoved() && !right.isTail()) {
                continue;
            }
            if (left != null && left.isRemoved()) {
                continue;
            }
            return;
        }
    }
}
