package unnamed;

import android.media.metrics.LogSessionId;

/**
 * media3 PlayerId.LogSessionIdApi31 look-alike: the platform log session id, LOG_SESSION_ID_NONE
 * until one is set. It is stored as Object so the class loads before API 31.
 */
public final class SessionIdHolder {
    /**
     * Starts as the none id, so SessionIds.isNone holds until another id is stored.
     */
    public Object sessionId = LogSessionId.LOG_SESSION_ID_NONE;
}
