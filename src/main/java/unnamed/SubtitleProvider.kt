package unnamed

import androidx.lifecycle.lifecycleScope
import br.com.Zenlara.tv.PlayerActivity
import br.com.Zenlara.tv.R
import kotlinx.coroutines.launch
import okhttp3.Request
import org.json.JSONObject

/**
 * The external subtitle search of the VOD player. A title (by its TMDB id) is looked up by its
 * IMDb id (resolveImdbId) in the Stremio subtitle-addon form the provider code also uses ("tt…"
 * for a film, "tt…:season:episode" for an episode):
 * GET .../subtitles/{movie|series}/{id}.json → {"subtitles":[{id,url,lang}]}.
 */
object SubtitleProvider {
    private const val BASE = "https://opensubtitles-v3.strem.io/subtitles/"

    /**
     * Blocking (run it on IO). The subtitles found for the title (and, for a series, the
     * episode), in the order the service gives; empty when the title has no TMDB id (0) or no
     * IMDb id, on any failure, or when nothing is found.
     */
    suspend fun search(tmdbId: Int, isSeries: Boolean, season: Int, episode: Int): List<SubtitleTrack> {
        // 0 or a negative id means the title has no TMDB id, so no request is made.
        if (tmdbId <= 0) return emptyList()
        val imdbId = resolveImdbId(tmdbId, isSeries) ?: return emptyList()
        // An episode id gets season and episode appended, e.g. imdbId:2:5 for season 2, episode 5.
        val id = if (isSeries) "$imdbId:$season:$episode" else imdbId
        val type = if (isSeries) "series" else "movie"
        return try {
            val request = Request.Builder().url("$BASE$type/$id.json").header("Accept", "application/json").build()
            // use closes the response even if reading the body throws. A non-2xx status gives
            // null, and so an empty list.
            val body = HttpClients.shared().newCall(request).execute().use { response ->
                if (response.isSuccessful) response.body?.string() else null
            } ?: return emptyList()
            val list = JSONObject(body).optJSONArray("subtitles") ?: return emptyList()
            val tracks = ArrayList<SubtitleTrack>(list.length())
            for (i in 0 until list.length()) {
                val item = list.optJSONObject(i) ?: continue
                val url = item.optString("url")
                if (url.isBlank()) continue
                // Three "pob" files are named "pob 1", "pob 2" and "pob 3". An empty language is
                // shown as "?" but is counted under its empty value.
                val lang = item.optString("lang")
                // A subtitle without an id falls back to its url, so each track still has an id to
                // be saved by.
                val subId = item.optString("id").ifBlank { url }
                // Several files of one language are told apart by their position.
                tracks.add(SubtitleTrack(subId, "${lang.ifBlank { "?" }} ${tracks.count { it.language == lang } + 1}", lang, url))
            }
            tracks
        } catch (e: Exception) {
            emptyList()
        }
    }
}

/**
 * The player's subtitle search (its subtitle option, and the details' btnBuscarLegenda): finds the
 * subtitles of the title or episode playing (FirebaseStatusUpdater.loadSubtitles, which also
 * applies a saved choice) and, with show, lists them; a pick is downloaded and shown over the video
 * (SubtitleLoadJob.loadAndShow) and saved as the choice for this title.
 */
fun PlayerActivity.searchSubtitles(show: Boolean) {
    val entry = stream ?: return
    lifecycleScope.launch {
        // Fills subtitles, and applies a saved choice, before the cast below reads it.
        FirebaseStatusUpdater.loadSubtitles(entry, currentRange, this@searchSubtitles)
        @Suppress("UNCHECKED_CAST")
        val found = subtitles as List<SubtitleTrack>
        // The search has already run and stored its result. show only decides whether a list
        // appears, and a closing activity shows nothing.
        if (!show || isFinishing) return@launch
        if (found.isEmpty()) return@launch showMessage("Nenhuma legenda encontrada")
        TrackMenu.showOptionsDialog(this@searchSubtitles, getString(R.string.ficha_buscar_legenda), found.map { track ->
            DialogOption(track.name, null, track == selectedSubtitle, 0, object : Task {
                override fun invoke(): Any = lifecycleScope.launch { SubtitleLoadJob.loadAndShow(this@searchSubtitles, track, true) }
            }, 24)
        }, null, 24)
    }
}
