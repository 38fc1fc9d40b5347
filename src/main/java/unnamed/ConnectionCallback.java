package unnamed;

/**
 * media3 MediaSession.Callback#onConnect look-alike: decides whether a controller that asks to
 * connect (with its interface version) is accepted by the session, and with which commands; it
 * gives the {@link ConnectionResult}.
 */
public interface ConnectionCallback {
    /**
     * controllerVersion is the interface version the controller reported; the returned object
     * decides whether it is accepted and with which commands.
     */
    Object onConnect(SessionImpl sessionImpl, ControllerInfo controller, int controllerVersion);
}
