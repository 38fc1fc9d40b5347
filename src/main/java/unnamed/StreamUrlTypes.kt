package unnamed

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

/** Turns a catalogue media id (a film or a series entry) into the url to play; null when it has none. */
interface StreamUrlSource {
    suspend fun resolve(mediaId: String, isMovie: Boolean): String?
}

/**
 * A player on screen that plays resolved stream urls (StreamUrlResolver): the view it shows in,
 * the player, and the id of the latest request, so that an older resolve finishing late is dropped.
 */
class PlayerHost(val container: PlayerView, val target: ExoPlayer) {
    /**
     * Volatile so that a resolve finishing on another thread sees the latest id when it compares
     * its own.
     */
    @Volatile
    var currentRequestId: Long = 0L
        private set

    /** A new request, which becomes the current one. */
    fun newRequest(): StreamRequest {
        // Ids start at 1, so no request ever equals the 0 held before the first request.
        currentRequestId += 1
        return StreamRequest(currentRequestId)
    }
}

/** One request for a stream url, identified by the PlayerHost that issued it. */
data class StreamRequest(val id: Long)
