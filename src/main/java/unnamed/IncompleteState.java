package unnamed;

/**
 * kotlinx {@code Incomplete} look-alike: a job state that is not final yet. {@link #isScoped()} is
 * {@code isActive}; {@link #getParentHandle()} is the list of completion handlers, or null when the state
 * holds none (a single handler node or the empty state).
 */
public interface IncompleteState {
    boolean isScoped();

    FixedFlagResult getParentHandle();
}
