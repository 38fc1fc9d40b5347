package unnamed;

import android.media.metrics.LogSessionId;

/** Helpers for platform log session ids. */
public final class SessionIds {
    private SessionIds() {
    }

    /** True for LogSessionId.LOG_SESSION_ID_NONE (or an equal id): no session set yet. */
    public static boolean isNone(LogSessionId sessionId) {
        // Called on the constant, so a null id returns false instead of throwing.
        return LogSessionId.LOG_SESSION_ID_NONE.equals(sessionId);
    }
}
