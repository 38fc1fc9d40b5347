package unnamed;

/** kotlinx LockFreeLinkedListHead look-alike: the head of a list of {@link LinkedNode}s; empty while it links to itself. */
public class ListNode extends LinkedNode {
    public boolean isEmpty() {
        return getNext() == this;
    }

    @Override
    public boolean isRemoved() {
        // A head never counts as removed, whatever its next pointer holds.
        return false;
    }
}
