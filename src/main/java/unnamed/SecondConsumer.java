package unnamed;

/**
 * media3 ListenerSet.Event look-alike: the action run on each listener (or other target) handed
 * in by the caller.
 */
public interface SecondConsumer {
    /**
     * Called once per target. The target's type is for the caller to know.
     */
    void accept(Object target);
}
