/*
 * Turns a stored Bundle into a MediaItem and passes a one-item list, 0 and the stored timestamp to
 * the session's setItems; the sequence argument is not used.
 */
package unnamed;

import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Log;
import androidx.media3.session.MediaSession;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;

public final class MediaItemBundler implements StubTask {
    public final Bundle bundle;
    public final long timestamp;

    public MediaItemBundler(Bundle bundle, long timestamp) {
        this.bundle = bundle;
        this.timestamp = timestamp;
    }

    @Override
    public final Object handle(SessionCore session, MediaSession.ControllerInfo controller, int sequence) {
        Bundle bundle = this.bundle;
        MediaItem item;
        try {
            item = MediaItem.fromBundle(bundle);
        } catch (RuntimeException e) {
            Log.w("MediaSessionStub", "Ignoring malformed Bundle for MediaItem", e);
            // A malformed bundle does not throw out of handle: the caller instead gets a future
            // that has already failed with the parsing exception.
            return Futures.immediateFailedFuture(e);
        }
        return session.setItems(controller, ImmutableList.of(item), 0, this.timestamp);
    }
}
