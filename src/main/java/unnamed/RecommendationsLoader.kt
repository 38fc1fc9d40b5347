/*
 * Builds up to 20 posters for a TMDB title by reading its "recommendations" list and then its
 * "similar" list. Each result's id is mapped through the catalogue to a title, and that title is
 * resolved through RemoteSource. Results are deduplicated by name. Posters come from poster_path
 * or fall back to MediaHelper.imageFor.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecommendationsLoader(private val tmdbId: Int, private val context: Context, private val isTv: Boolean) {
    suspend fun load(): List<MediaPoster> {
        // A non-positive id returns an empty list before any request is made.
        if (tmdbId <= 0) return emptyList()
        MediaHelper.ensureLoaded(context)
        // byTmdbId reads the catalogue as last parsed: read it now (the file, off the main thread).
        withContext(Dispatchers.IO) { Catalog.entries(context) }
        
        val type = if (isTv) "tv" else "movie"
        val results = mutableListOf<MediaPoster>()
        val seenTitles = HashSet<Any>()

        for (endpoint in arrayOf("recommendations", "similar")) {
            val url = "https://api.themoviedb.org/3/$type/$tmdbId/$endpoint?api_key=YOUR_TMDB_API_KEY&language=pt-BR"
            // A failed fetch or a missing "results" array skips to the next endpoint.
            val json = ContentRepository.fetchJson(url) ?: continue
            val array = json.optJSONArray("results") ?: continue

            for (i in 0 until array.length()) {
                val item = array.optJSONObject(i) ?: continue
                // series are indexed under their negated id
                val originalTitle = MediaHelper.byTmdbId[if (isTv) -item.optInt("id") else item.optInt("id")]?.title ?: continue
                
                val recommendation = RemoteSource.findByTitle(context, originalTitle, isTv) ?: continue
                // A name found in both lists is added only once.
                if (!seenTitles.add(recommendation.name)) continue
                
                // A blank path or the literal text "null" counts as no poster.
                val posterPath = item.optString("poster_path").let { if (it.isBlank() || it == "null") null else it }
                val finalPoster = posterPath?.let { "https://image.tmdb.org/t/p/w185$it" } 
                    ?: MediaHelper.imageFor(recommendation.name, isTv)
                
                results.add(MediaPoster(recommendation, finalPoster, ""))
                
                // The loop stops as soon as it reaches 20, so the similar list is read only when
                // recommendations yield fewer.
                if (results.size >= 20) return results
            }
        }
        
        return results
    }
}
