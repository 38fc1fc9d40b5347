package unnamed

import androidx.lifecycle.lifecycleScope
import br.com.Zenlara.tv.PlayerActivity
import kotlinx.coroutines.launch

/**
 * The player's source switching as its Kotlin loaders (PlayerStreamLoader, PlayerChannelListUpdater)
 * call it.
 */

/**
 * Plays the title entry with the episode sources (by version): from the start when forceStart,
 * from where the video is when keepPlaying, from overrideStartPos when positive, else from the
 * saved position.
 */
fun PlayerActivity.playStream(entry: StreamEntry, sources: Map<*, *>?, forceStart: Boolean, keepPlaying: Boolean, overrideStartPos: Long) {
    // The stream field and the player are touched only on the UI thread.
    runOnUiThread {
        stream = entry
        val current = player
        // The branch order sets precedence: keepPlaying beats overrideStartPos, which beats
        // forceStart. keepPlaying with no player falls through, and only the last branch asks to
        // resume from the saved position.
        when {
            keepPlaying && current != null -> startPlayback(false, current.currentPosition)
            overrideStartPos > 0L -> startPlayback(false, overrideStartPos)
            forceStart -> startPlayback(false, 0L)
            else -> startPlayback(true, 0L)
        }
    }
}

/**
 * Starts the catalogue entry now current (stream, currentRange) with the stream providers' streams for it
 * (StreamSources): an episode with no sources in its title data plays those (loadPlayerStreams); otherwise its own
 * sources play at once and the providers' streams found for the title or episode join its source list
 * (PlayerChannelListUpdater, which goes on to the first one found).
 */
fun PlayerActivity.playWithProviderStreams() {
    // With no current entry, nothing starts.
    val entry = stream ?: return
    val range = currentRange
    // Returning here keeps startPlayback from running a second time; loadPlayerStreams starts
    // playback itself.
    if (range != null && currentSources().isEmpty()) {
        lifecycleScope.launch { loadPlayerStreams(entry, range, false, false, 0L) }
        return
    }
    startPlayback(true, 0L)
    // The provider lookup is launched after playback has started, so it never delays the first
    // source.
    lifecycleScope.launch { PlayerChannelListUpdater(this@playWithProviderStreams, entry, vodIndex.toLong()).update() }
}

/** With no source to play, the panel's loads still run: the seasons strip and the recommendations. */
fun PlayerActivity.startBackgroundTasks() {
    // Without a session neither load runs.
    val current = session ?: return
    lifecycleScope.launch {
        loadPlayerSeasons(current, selectedEpisode as? ProgressInfo, this@startBackgroundTasks)
    }
    // The two loads run as separate coroutines, so neither waits for the other.
    lifecycleScope.launch {
        loadRecommendations(current, this@startBackgroundTasks)
    }
}

/**
 * Plays the source now selected (selectedTrackIndex, set by PlayerChannelListUpdater to the first new
 * one) from where the video is; the hint strip is shown again when it was visible.
 */
@Suppress("UNUSED_PARAMETER")
fun PlayerActivity.carregarOpcao(playlistId: Long, noticeVisible: Boolean) {
    runOnUiThread {
        selectOption(selectedTrackIndex, true)
        // The hint strip is shown only if it was visible before.
        if (noticeVisible) showWarning(true)
    }
}

/** No source beyond those already tried was found. */
fun PlayerActivity.avisarSemOpcoes() {
    runOnUiThread { showMessage("Nenhuma outra fonte disponível") }
}
