package unnamed;

/**
 * media3 MediaSessionStub.ControllerPlayerTask look-alike: applies one controller request to the
 * session's player.
 */
public interface ValueWriter {
    /**
     * Runs one request against player on behalf of controller, the controller that sent it.
     */
    void consumeWith(PlayerHandle player, ControllerInfo controller);
}
