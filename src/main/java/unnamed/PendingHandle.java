package unnamed;

/**
 * A pending action as scheduled on a session's handler: running it performs the action; the
 * session cancels it by removing this handle (MediaTask kind 10).
 */
public final class PendingHandle implements Runnable {
    /**
     * Its own object, so the session can remove exactly this Runnable from the handler to cancel
     * the action.
     */
    public final PendingAction action;

    public PendingHandle(PendingAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.perform();
    }
}
