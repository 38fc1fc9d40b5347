package unnamed;

/**
 * media3 MediaSessionStub.SessionTask look-alike: runs one controller request on the session and
 * returns its result (a value or a future of one).
 */
public interface StreamReader {
    /**
     * The result is either the value itself or a future that completes with it.
     */
    Object read(SessionImpl session, ControllerInfo controller, int sequenceNumber);
}
