package unnamed;

/** Schedules a session's pending action (MediaTask kind 12, once the session is prepared). */
public final class SessionActions {
    private SessionActions() {
    }

    /** Posts the action on the session's handler and keeps its handle so it can be cancelled. */
    public static PendingHandle attach(SessionImpl.TaskManager manager, PendingAction action) {
        // The session records only the latest handle for cancelling. An earlier handle stays
        // posted but is no longer recorded.
        return manager.schedule(action);
    }
}
