/*
 * Implements the atomic field operations of FutureAtomics with five AtomicReferenceFieldUpdaters
 * supplied by the caller: a waiter node's thread and next link, and a PendingResult's waiter
 * stack, listener stack and value. The two node setters use lazySet. The three compare-and-set
 * methods return true on a swap and false as soon as the field holds some other reference. The two
 * getAndSet methods swap in the TOMBSTONE node and return the old head, so a caller can take a
 * whole stack in one step.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicNodeUpdaters extends FutureAtomics {
    /**
     * The updaters are not type-checked here; each must target the field its name gives, or the
     * casts in the getAndSet methods fail.
     */
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater pendingUpdater;
    public final AtomicReferenceFieldUpdater resultUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    public AtomicNodeUpdaters(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater pendingUpdater, AtomicReferenceFieldUpdater resultUpdater, AtomicReferenceFieldUpdater valueUpdater) {


        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.pendingUpdater = pendingUpdater;
        this.resultUpdater = resultUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final void setNext(WaiterNode node, WaiterNode next) {

        // lazySet is an ordered store without a full fence, so another thread may see the new link
        // later than a volatile write would make it visible.
        this.nextUpdater.lazySet(node, next);
    }

    @Override
    public final void setThread(WaiterNode node, Thread thread) {

        this.threadUpdater.lazySet(node, thread);
    }

    @Override
    public final boolean casResult(PendingResult target, ListenerNode expected, ListenerNode update) {


        while (true) {
            AtomicReferenceFieldUpdater updater = this.resultUpdater;

            // compareAndSet compares by reference identity (==), not by equals.
            boolean swapped = updater.compareAndSet(target, expected, update);

            if (swapped) {
                boolean success = true;
                return success;
            }

            // Retry only while the field still holds the expected value
            if (updater.get(target) != expected) {
                boolean failure = false;
                return failure;
            }
        }
    }

    @Override
    public final boolean casValue(PendingResult target, Object expected, Object update) {

        while (true) {
            AtomicReferenceFieldUpdater updater = this.valueUpdater;

            boolean swapped = updater.compareAndSet(target, expected, update);

            if (swapped) {
                boolean success = true;
                return success;
            }

            // Same loop as casResult: the attempt repeats only while the field still reads as the
            // expected reference.
            if (updater.get(target) != expected) {
                boolean failure = false;
                return failure;
            }
        }
    }

    @Override
    public final boolean casPending(PendingResult target, WaiterNode expected, WaiterNode update) {


        while (true) {
            AtomicReferenceFieldUpdater updater = this.pendingUpdater;

            boolean swapped = updater.compareAndSet(target, expected, update);

            if (swapped) {
                boolean success = true;
                return success;
            }

            if (updater.get(target) != expected) {
                boolean failure = false;
                return failure;
            }
        }
    }

    @Override
    public final ListenerNode getAndSetResult(PendingResult target) {


        ListenerNode tombstone = ListenerNode.TOMBSTONE;

        // From here on the field holds TOMBSTONE, so any later CAS whose expected value is an
        // older head fails.
        ListenerNode previous = (ListenerNode) this.resultUpdater.getAndSet(target, tombstone);

        return previous;
    }

    @Override
    public final WaiterNode getAndSetPending(PendingResult target) {


        WaiterNode tombstone = WaiterNode.TOMBSTONE;

        // The waiter stack is closed the same way; the returned node is the old head, or TOMBSTONE
        // if it was already taken.
        WaiterNode previous = (WaiterNode) this.pendingUpdater.getAndSet(target, tombstone);

        return previous;
    }
}
