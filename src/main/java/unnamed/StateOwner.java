package unnamed;

/**
 * Something that reports its current state (Dispatcher2 hands the call on to the delegate it
 * wraps).
 */
public interface StateOwner {
    /**
     * Wrappers hand this call on to the owner they wrap.
     */
    OwnerState getState();
}
