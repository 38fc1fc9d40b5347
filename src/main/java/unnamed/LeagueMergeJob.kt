/*
 * Starts one stream-link fetch per cached (url, filter) pair plus one media-list fetch, all
 * concurrently in the caller's scope, and returns the flattened stream results paired with the
 * media result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class LeagueMergeJob(
    private val leagueName: String,
    private val season: String,
    private val teamName: String,
    private val showLive: Boolean,
    private val pageSize: Int,
    private val pageIndex: Int
) {
    suspend operator fun invoke(scope: CoroutineScope): Pair<List<Any?>, Any?> {
        @Suppress("UNCHECKED_CAST")
        val jobsLive = (StreamSources.streamCache.value as List<Pair<String, String>>).map { pair ->
            val (url, filter) = pair
            scope.async(
                block = StreamLinkFetcher(url, filter, leagueName, season, teamName, null) as suspend CoroutineScope.() -> List<Any?>
            )
        }
        val jobMedia = scope.async(
            block = { MediaListFetcher(showLive, season, pageSize, pageIndex).fetch() }
        )
        // awaitAll keeps the cached pairs' order and rethrows the first failure; the media job is
        // awaited only after every stream fetch finishes.
        val respsA = jobsLive.awaitAll()
        val listA = mutableListOf<Any?>()
        respsA.forEach { listA.addAll(it) }
        return Pair(listA, jobMedia.await())
    }
}
