package unnamed;

import androidx.media3.session.MediaSession;

/**
 * media3 MediaSessionStub.SessionTask look-alike: work a session stub queues for one controller
 * command, run on the session's thread with the session, the calling controller and the command's
 * sequence number; it returns the command's result (a future).
 */
public interface StubTask {
    /**
     * Runs on the session's thread. The sequence number ties the result back to the controller's
     * command.
     */
    Object handle(SessionCore session, MediaSession.ControllerInfo controller, int sequence);
}
