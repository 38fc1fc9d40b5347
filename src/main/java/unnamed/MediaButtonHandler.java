package unnamed;

import androidx.media3.session.legacy.MediaSessionCompat;

/**
 * media3 MediaSessionLegacyStub look-alike, with what its media-button receiver (AppBroadcastReceiver
 * kind 3) uses: the legacy session, whose controller gets the key events.
 */
public class MediaButtonHandler {
    /**
     * Stored as given and never replaced after construction.
     */
    public final MediaSessionCompat session;

    public MediaButtonHandler(MediaSessionCompat session) {
        this.session = session;
    }
}
