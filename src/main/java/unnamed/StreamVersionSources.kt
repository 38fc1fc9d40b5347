package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The sources of a catalogue title by version ("dub", "leg") that the stream providers give for it: the first
 * commit's StreamSources.fetch/load, which is StreamSources.fetchTmdbDetails (5 minutes' cache, else ImdbIdResolver:
 * the title's IMDb id, per episode for a series, asked of every provider through StreamLinkFetcher), called from
 * Kotlin as the suspend function it is. Without a TMDB or IMDb id the map is empty.
 */
@Suppress("UNCHECKED_CAST")
suspend fun loadStreamSources(entry: StreamEntry, series: Boolean, season: Int, episode: Int): Map<String, List<String>> =
    suspendCoroutineUninterceptedOrReturn<Any?> { StreamSources.fetchTmdbDetails(entry.streamId, series, season, episode, it) }
        as Map<String, List<String>>
