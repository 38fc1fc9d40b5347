package unnamed;

import android.os.RemoteException;
import android.util.Log;

import androidx.media3.session.SessionResult;

/** media3 MediaSessionStub.sendSessionResult look-alike: answers a controller's request. */
public final class SessionReplies {
    private SessionReplies() {
    }

    /**
     * Sends the result, tagged with the request's sequence number, to the controller's callback;
     * a controller without a callback, or one that has gone away, gets nothing.
     */
    public static void sendResult(SessionImpl session, ControllerInfo controller, int sequenceNumber, SessionResult result) {
        // The browser field serves as the controller's callback. Without one there is nowhere to
        // reply.
        RemoteController callback = controller.browser;
        if (callback == null) {
            return;
        }
        try {
            callback.onSessionResult(sequenceNumber, result);
        } catch (RemoteException e) {
            Log.w("MediaSessionStub", "Failed to send result to controller " + controller, e);
        }
    }
}
