package unnamed;

/**
 * A setting that is applied to a playback session object passed in by the caller.
 */
public interface SessionAction {
    /**
     * Typed as Object, so the caller decides what a session is.
     */
    void applyToSession(Object session);
}
