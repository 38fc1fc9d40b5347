package unnamed

/** The local catalogue's titles by kind, as the stream providers name the kinds ("movie", "series"). */
object MediaCatalog {
    /**
     * The search index's titles of that kind ("series" for series, any other type for films) whose
     * normalized title holds the normalized query; empty before the app context is known or for a
     * blank query.
     */
    suspend fun search(type: String, query: String): List<Recommendation> {
        val context = ConfigLoader.appContext ?: return emptyList()
        val wanted = RemoteSource.normalize(ConfigLoader.cleanTitle(query))
        // A query that is blank after cleaning and normalising returns nothing, since every text
        // contains the empty string.
        if (wanted.isEmpty()) return emptyList()
        val series = type == "series"
        // Only "series" selects series. Any other type, even an unknown one, lists films.
        return loadSearchIndex(context).filter { it.recommendation.isGroup == series && it.text.contains(wanted) }
            .map { it.recommendation }
    }
}
