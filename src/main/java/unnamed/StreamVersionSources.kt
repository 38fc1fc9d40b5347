package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * The sources of a catalogue title by version ("dub", "leg"), asked of every stream provider
 * (StreamSources.streamCache) with the title's IMDb id (per episode for a series, "tt…:season:episode"),
 * each provider's streams labelled by StreamSources.audioTrackType. A url given by several
 * providers is kept once, under the first. Without an IMDb id the map is empty.
 */
suspend fun loadStreamSources(entry: StreamEntry, series: Boolean, season: Int, episode: Int): Map<String, List<String>> =
    withContext(Dispatchers.IO) {
        val imdbId = resolveImdbId(entry.streamId, series) ?: return@withContext emptyMap()
        val streamId = if (series) "$imdbId:$season:$episode" else imdbId
        val mediaType = if (series) "series" else "movie"
        @Suppress("UNCHECKED_CAST")
        val providers = StreamSources.streamCache.value as List<Pair<String, String>>
        val perProvider = coroutineScope {
            providers.map { (_, base) ->
                async {
                    @Suppress("UNCHECKED_CAST")
                    runCatching { StreamSources.fetchStreams(base, mediaType, streamId) as List<Pair<String, String>> }
                        .getOrDefault(emptyList())
                }
            }.awaitAll()
        }
        val seen = HashSet<String>()
        val byVersion = LinkedHashMap<String, MutableList<String>>()
        for ((label, url) in perProvider.flatten()) {
            if (seen.add(url)) {
                byVersion.getOrPut(label) { ArrayList() }.add(url)
            }
        }
        byVersion
    }
