package unnamed;

/** kotlinx {@code Empty} job state: no completion handler yet; active or not yet started. It has no list. */
public final class EmptyState implements IncompleteState {
    /** kotlinx {@code EMPTY_ACTIVE}: the state of an active job that has no completion handler yet. */
    public static final EmptyState EMPTY_ACTIVE = new EmptyState(true);

    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override
    public boolean isScoped() {
        // The active flag: true for EMPTY_ACTIVE, false for a new job that has not started.
        return active;
    }

    @Override
    public FixedFlagResult getParentHandle() {
        // An Empty state never holds a parent handle.
        return null;
    }

    @Override
    public String toString() {
        return "Empty{" + (active ? "Active" : "New") + '}';
    }
}
