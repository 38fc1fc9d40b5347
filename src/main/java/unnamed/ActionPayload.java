package unnamed;

/**
 * What RemoteControlListener.onAction receives with a phone's pairing request: the callback that
 * takes the answer (Boolean.TRUE approves, FALSE denies).
 */
public final class ActionPayload {
    public final ResultCallback3 callback;

    /**
     * The callback is answered with Boolean.TRUE to approve or FALSE to deny.
     */
    public ActionPayload(ResultCallback3 callback) {
        this.callback = callback;
    }
}
