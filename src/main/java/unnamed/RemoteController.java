package unnamed;

import android.os.RemoteException;

import androidx.media3.session.LibraryResult;
import androidx.media3.session.SessionResult;

/**
 * media3 MediaSession.ControllerCb look-alike: the callback through which the session replies to one
 * connected controller, each reply tagged with the request's sequence number.
 */
public interface RemoteController {
    /**
     * The sequence number is the request's own, so the controller can match the reply to its
     * request. RemoteException reports a failed delivery.
     */
    void onSessionResult(int sequenceNumber, SessionResult result) throws RemoteException;

    void onLibraryResult(int sequenceNumber, LibraryResult<?> result) throws RemoteException;
}
