/*
 * Chooses which catalog search to run for a query, by whether the item is a series.
 */
package unnamed

class MediaListFetcher(
    private val isSeries: Boolean,
    private val query: String,
    private val seasonCount: Int,
    private val episodeCount: Int,
) {
    suspend fun fetch(): List<*> =
        if (!isSeries) {
            MediaCatalog.search("movie", query)
        } else if (seasonCount > 0 && episodeCount > 0) {
            MediaCatalog.search("series", query)
        } else {
            emptyList<Any>()
        }
}
