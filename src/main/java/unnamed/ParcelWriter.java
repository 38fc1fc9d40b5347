package unnamed;

import android.os.RemoteException;

/**
 * media3 MediaSessionStub's controller task look-alike: sends one reply, tagged with the request's
 * sequence number, to a remote controller.
 */
public interface ParcelWriter {
    /**
     * The sequence number ties the reply to its request. RemoteException means the binder call to
     * the controller failed.
     */
    void writeTo(RemoteController controller, int sequenceNumber) throws RemoteException;
}
