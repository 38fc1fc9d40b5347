package unnamed;

import android.view.KeyEvent;

import androidx.media3.session.SessionCommand;
import androidx.media3.session.SessionResult;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/**
 * media3 MediaSession.Callback look-alike: the app's answers to what controllers ask of a session.
 * The defaults are media3's: a custom command is not supported, media items are used as given and
 * a media button is left to the session's own handling (false).
 */
public interface SessionCallback {
    default ListenableFuture<SessionResult> handle(MediaSessionWrapper session, ControllerInfo controller, SessionCommand command) {
        // An unknown custom command is refused with RESULT_ERROR_NOT_SUPPORTED in an already
        // completed future.
        return Futures.immediateFuture(new SessionResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED));
    }

    default ListenableFuture<List> onSetItems(MediaSessionWrapper session, ControllerInfo controller, List items, int startIndex, long startPositionMs) {
        // The items are passed on unchanged. The start index and position are not used here.
        return Futures.immediateFuture(items);
    }

    default boolean onMediaButtonEvent(MediaSessionWrapper session, ControllerInfo controller, KeyEvent event) {
        // Returning false leaves the key to the session's default handling.
        return false;
    }
}
