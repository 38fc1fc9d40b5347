/*
 * Runs the events fetch inside its own coroutineScope and turns any thrown error into a null
 * result. Separately, the companion loads an external subtitle track into a player: it fetches the
 * text on the IO dispatcher, then sets the player's subtitle state, shows the subtitle view,
 * refreshes it and notifies the player.
 */
package unnamed

import android.view.View
import android.widget.Toast
import br.com.Zenlara.tv.EventosActivity
import br.com.Zenlara.tv.PlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

//noinspection UseKtx
class SubtitleLoadJob(
    private val activity: EventosActivity,
    private val showLive: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope): List<Any?>? {
        return try {
            coroutineScope { EventsFetchJob(activity, showLive).invoke(this) }
        } catch (_: Throwable) { null }
    }
    // The player's subtitle pick (searchSubtitles) calls it without an events screen.
    companion object {
    suspend fun loadAndShow(
        player: PlayerActivity,
        d: SubtitleTrack, save: Boolean
    ) {
        Toast.makeText(player, br.com.Zenlara.tv.R.string.tocando, Toast.LENGTH_SHORT).show()
        val str = withContext(Dispatchers.IO, BackgroundFetch(d, 3))
        // A null fetch only shows an error toast, leaving the player's current subtitle as it was.
        if (str == null) {
            Toast.makeText(player, br.com.Zenlara.tv.R.string.something_wrong_happend, Toast.LENGTH_LONG).show()
            return
        }
        player.externalSubtitle = d
        player.externalSubtitleText = str
        player.subtitleOffset = 0.0
        player.video.subtitleView?.visibility = View.VISIBLE
        player.refreshSubtitles()
        // The track id is stored under legendaExterna only when save is set.
        if (save) AppPrefs.prefs.edit().putString("legendaExterna", d.id).apply()
        player.onSubtitleLoaded()

    }
    }
}
