/*
 * Builds the list of a person's film and series credits that also exist in the local catalog. load
 * fetches combined cast and crew entries, sorts them with KeyMapper(4), and matches each one to a
 * catalog entry by signed id. addCredit then drops repeats and picks an image and a role text.
 * seenKeys and credits are reset on every load call.
 */
package unnamed

import android.content.Context
import org.json.JSONObject

class PersonCreditsLoader(
    private val personId: Int,
    private val context: Context
) {
    private lateinit var seenKeys: HashSet<String>
    private lateinit var credits: MutableList<Credit>

    suspend fun load(): List<Credit> {
        val combinedCredits = ContentRepository.fetchJson(
            "https://api.themoviedb.org/3/person/$personId/combined_credits?api_key=YOUR_TMDB_API_KEY&language=pt-BR"
        ) ?: return emptyList()

        val collectedNodes = ArrayList<JSONObject>()

        for (key in listOf("cast", "crew")) {
            val nodeArray = combinedCredits.optJSONArray(key) ?: continue
            for (i in 0 until nodeArray.length()) {
                nodeArray.optJSONObject(i)?.let { collectedNodes.add(it) }
            }
        }

        if (collectedNodes.size > 1) {
            collectedNodes.sortWith(KeyMapper(4))
        }

        seenKeys = HashSet()
        credits = ArrayList()

        for (node in collectedNodes) {
            val rawId = node.optInt("id")
            // Entries without a positive id are skipped, and catalog entries whose number is not
            // numeric map to 0, so they never match.
            if (rawId <= 0) continue

            val isTvSeries = node.optString("media_type") == "tv"
            // Series are stored under the negated id
            val rawIdHashKey = if (isTvSeries) -rawId else rawId

            // For example, a tv credit with id 1399 gives key -1399, which matches only a series
            // entry whose number is "1399".
            val mappedControl = Catalog.entries(context).firstOrNull { (if (it.series) -1 else 1) * (it.number.toIntOrNull() ?: 0) == rawIdHashKey } ?: continue

            val resolvedRecommendation = Recommendation(mappedControl.name, mappedControl.series, mappedControl.category, mappedControl.details)
            addCredit(resolvedRecommendation, node)
        }

        return credits
    }

    private fun addCredit(rec: Recommendation?, node: JSONObject) {
        if (rec == null) return
        val uniqueId = rec.name
        val isTv = rec.isSeries

        // The key joins name and series flag, for example "Dark" + true becomes "Darktrue", so a
        // film and a series with the same name both stay.
        if (!seenKeys.add(uniqueId + isTv)) return

        val posterPart = node.optString("poster_path").takeUnless { it.isBlank() || it == "null" }
        val customImageUrl = if (posterPart != null) "https://image.tmdb.org/t/p/w185" + posterPart else ConfigLoader.logoFor(uniqueId, isTv)

        // optString can return the literal text "null", so that value is treated the same as a
        // blank one.
        val extractedDetail = node.optString("character").takeUnless { it.isBlank() || it == "null" }
            ?: node.optString("job").takeUnless { it.isBlank() || it == "null" }
            ?: ""

        credits.add(Credit(rec, customImageUrl, extractedDetail))
    }
}
