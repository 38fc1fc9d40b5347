/*
 * Delivers the outcome of a media library operation to a remote browser. accept waits for the
 * operation's future, turns cancellation or failure into an error LibraryResult and sends it with
 * the stored id to the controller's browser. accept reads the target field as a ControllerInfo and
 * connect reads it as an AdMediaInfo, so which method may be called depends on what the instance
 * was built with.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;

import androidx.media3.session.LibraryResult;
import androidx.media3.session.SessionError;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class LibraryResultConsumer implements SecondConsumer, ObjectConsumer {

    public final Object target;
    public final int id;

    public LibraryResultConsumer(int i, Object target) {
        this.target = target;
        this.id = i;
    }

    @Override
    public void accept(Object obj) {
        ControllerInfo controller = (ControllerInfo) this.target;
        int i = this.id;
        Future future = (ValueSupplier) obj;
        LibraryResult libraryResult;
        try {
            // get blocks the calling thread until the operation finishes.
            libraryResult = (LibraryResult) future.get();
            Assertions.checkNotNull(libraryResult, "LibraryResult must not be null");
        } catch (CancellationException e) {
            Coroutines.logError("MediaSessionStub", "Library operation cancelled", e);
            // Cancellation maps to error code 1 and other failures to -1, each with a generic
            // message and an empty Bundle.
            SessionError error = new SessionError(1, "no error message provided", Bundle.EMPTY);
            libraryResult = LibraryResult.ofError(error);
        } catch (ExecutionException | InterruptedException e) {
            Coroutines.logError("MediaSessionStub", "Library operation failed", e);
            SessionError error = new SessionError(-1, "no error message provided", Bundle.EMPTY);
            libraryResult = LibraryResult.ofError(error);
        }
        try {
            RemoteController browser = controller.browser;
            browser.onLibraryResult(i, libraryResult);
        } catch (RemoteException e) {
            // A failed delivery is only logged. It is not retried or rethrown.
            Coroutines.logError("MediaSessionStub", "Failed to send result to browser " + controller, e);
        }
    }

    /** Sends the id and the target ad to a {@link ResultReceiver}. */
    public void connect(Object obj) {
        ((ResultReceiver) obj).sendResult(this.id, (AdMediaInfo) this.target);
    }
}
