/*
 * A handler node in a job's lock-free handler list, tied to parentJob. dispose removes it from
 * whichever form the job's state takes. When the node itself is the state, it is swapped for the
 * empty active state. When the state is a list, the node is unlinked with compare-and-swap on its
 * next pointer. parentJob must be set before dispose or toString, since getJob throws otherwise.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class JobNode extends LinkedNode implements Disposable, IncompleteState {
    public JobImpl parentJob;

    @Override
    public final FixedFlagResult getParentHandle() {
        return null;
    }

    @Override
    public final boolean isScoped() {
        return true;
    }

    @Override
    public final void dispose() {
        JobImpl job = getJob();
        while (true) {
            // Control comes back here whenever a state CAS below fails because the state has
            // changed.
            Object state = job.getState();
            if (!(state instanceof JobNode)) {
                if ((state instanceof IncompleteState) && ((IncompleteState) state).getParentHandle() != null) {
                    // Unlink this node from its list by marking the successor as removed.
                    while (true) {
                        Object next = getNext();
                        if (next instanceof RemovedEvent) {
                            return;
                        }
                        // When next is this node itself, the method returns without unlinking
                        // anything.
                        if (next == this) {
                            return;
                        }
                        LinkedNode nextNode = (LinkedNode) next;
                        Unsafe unsafe = UnsafeAccess.UNSAFE;
                        long removedOffset = LinkedNode.REMOVED_OFFSET;
                        // The successor's removal marker is created once and stored on that node,
                        // so later removers of the same successor reuse the same marker.
                        RemovedEvent removedEvent = (RemovedEvent) unsafe.getObjectVolatile(nextNode, removedOffset);
                        if (removedEvent == null) {
                            removedEvent = new RemovedEvent(nextNode);
                            unsafe.putObjectVolatile(nextNode, removedOffset, removedEvent);
                        }
                        Unsafe unsafe2;
                        long nextOffset;
                        do {
                            unsafe2 = UnsafeAccess.UNSAFE;
                            nextOffset = LinkedNode.NEXT_OFFSET;
                            // Replacing next with the marker removes this node from the list, and
                            // repairPrev then fixes the successor's back link. If the CAS fails
                            // while next is unchanged, it retries; if next has changed, the outer
                            // loop reads it again.
                            if (unsafe2.compareAndSwapObject(this, nextOffset, next, removedEvent)) {
                                nextNode.repairPrev();
                                return;
                            }
                        } while (unsafe2.getObjectVolatile(this, nextOffset) == next);
                    }
                }
                return;
            }
            // A different single node holds the state, so this node is not installed and there is
            // nothing to remove.
            if (state != this) {
                return;
            }
            // This node is the job's sole state: swap it for the empty active state.
            EmptyState emptyState = EmptyState.EMPTY_ACTIVE;
            Unsafe unsafe;
            long stateOffset;
            do {
                unsafe = UnsafeAccess.UNSAFE;
                stateOffset = JobImpl.STATE_OFFSET;
                if (unsafe.compareAndSwapObject(job, stateOffset, state, emptyState)) {
                    return;
                }
            } while (unsafe.getObjectVolatile(job, stateOffset) == state);
        }
    }

    public final JobImpl getJob() {
        JobImpl job = this.parentJob;
        if (job != null) {
            return job;
        }
        Intrinsics.throwUninitialized("job");
        throw null;
    }

    public abstract void onCancelled(Throwable th);

    public boolean isAtomic() {
        return false;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append('@');
        sb.append(MatcherUtils.hexAddress(this));
        sb.append("[job@");
        sb.append(MatcherUtils.hexAddress(getJob()));
        sb.append(']');
        return sb.toString();
    }
}
