package unnamed

import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A film or series found on TMDB by the search screen. */
class TitleHit(val id: Int, val title: String, val series: Boolean, val year: String, val overview: String?)

/** Searches beyond the local catalogue for the search screen. */
object CatalogApi {
    /** TMDB's films and series for the query (search/multi, pt-BR): at most 20, without blank titles. */
    suspend fun searchTitles(query: String): List<TitleHit> = withContext(Dispatchers.IO) {
        val json = ContentRepository.fetchJson(
            "https://api.themoviedb.org/3/search/multi?api_key=YOUR_TMDB_API_KEY&language=pt-BR&query=" +
                URLEncoder.encode(query.trim(), "UTF-8") + "&include_adult=false"
        ) ?: return@withContext emptyList()
        val results = json.optJSONArray("results") ?: return@withContext emptyList()
        (0 until minOf(results.length(), 20)).mapNotNull { i ->
            val it = results.optJSONObject(i) ?: return@mapNotNull null
            val type = it.optString("media_type")
            if (type != "movie" && type != "tv") return@mapNotNull null
            val tv = type == "tv"
            val title = it.optString(if (tv) "name" else "title")
            if (it.optInt("id") <= 0 || title.isBlank()) return@mapNotNull null
            TitleHit(it.optInt("id"), title, tv, it.optString(if (tv) "first_air_date" else "release_date").take(4),
                it.optString("overview").takeUnless { o -> o.isBlank() || o == "null" })
        }
    }

    /**
     * Channels found outside the loaded lists. The app knows no remote channel index (the live
     * lists are already searched by the job's first step, extras only while shown), so none are found.
     */
    @Suppress("UNUSED_PARAMETER")
    fun searchChannels(query: String): List<Channel> = emptyList()
}
