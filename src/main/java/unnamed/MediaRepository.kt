package unnamed

/** Saved viewing progress of catalogue titles (prefs "progresso"). */
object MediaRepository {
    /**
     * The watched fraction of each episode of the season that has one saved, by episode number:
     * the episodes of the series' season list (seasonsCache), or up to episode when the list is not
     * known. Keys are those of StreamEntry for the title "tmdb:<id>".
     */
    fun fetchProgress(tmdbId: Int, season: Int, episode: Int): Map<Int, Float> {
        // Before the app context is set there is no progress to read.
        val context = ConfigLoader.appContext ?: return emptyMap()
        @Suppress("UNCHECKED_CAST")
        val seasons = synchronized(ContentRepository.seasonsCache) { ContentRepository.seasonsCache[tmdbId] as List<SeasonInfo>? }
        // Season not in the list: episodes 1 to episode are checked, so episode 5 checks 1..5. A
        // count of 0 or less gives an empty map.
        val count = seasons?.firstOrNull { it.number == season }?.episodeCount ?: episode
        // Keys come from the title "tmdb:<id>" as a series, so each key holds the episode.
        val entry = StreamEntry("tmdb:$tmdbId", tmdbId, true, "", null, emptyList<Episode>())
        val result = LinkedHashMap<Int, Float>()
        for (e in 1..count) {
            // Episodes with nothing saved are left out; keys are added in ascending order.
            CoroutineBuilders.readFloat(context, entry.streamKey(Episode(season, e, emptyMap<Any, Any>())))?.let { result[e] = it }
        }
        return result
    }
}
