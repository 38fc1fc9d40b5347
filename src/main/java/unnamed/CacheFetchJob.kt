package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the configuration, then requests the status for the given id on the default dispatcher.
 */
suspend fun Context.fetchCache(tmdbId: Int, key: String): Any? {
    // Configuration is loaded before the status request, which runs on the default dispatcher.
    MediaHelper.ensureLoaded(this)
    return withContext(Dispatchers.Default) {
        requestStatus(tmdbId, this@fetchCache, key)
    }
}

/**
 * Blocking: TMDB's status of the title (its "status" field, e.g. "Released", "Ended"), key being
 * TMDB's kind path ("movie" or "tv"); null for an unknown id (0 or less), when TMDB has no answer
 * or no status.
 */
@Suppress("UNUSED_PARAMETER")
private fun requestStatus(tmdbId: Int, context: Context, key: String): String? {
    if (tmdbId <= 0) return null
    val json = ContentRepository.fetchJson("https://api.themoviedb.org/3/$key/$tmdbId?api_key=YOUR_TMDB_API_KEY&language=pt-BR")
        ?: return null
    return json.optString("status").takeUnless { it.isBlank() || it == "null" }
}
