package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.session.MediaSession;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

/**
 * media3 MediaSessionImpl look-alike, the part session tasks call: setting the player's media
 * items on behalf of a controller, starting at an item index and position in milliseconds.
 */
public interface SessionCore {
    /**
     * startIndex selects the item to begin with and startPositionMs the offset into it. The
     * outcome arrives as a future.
     */
    ListenableFuture<?> setItems(MediaSession.ControllerInfo controller, List<MediaItem> mediaItems, int startIndex, long startPositionMs);
}
