/*
 * Maps titles to channel slugs, loads each channel's programs for the range concurrently on the IO
 * dispatcher, and keeps only non-empty results.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

// ── LÓGICA: COLETA DE RESULTADOS ──────────────────────────
class SearchResultsCollector(private val titles: ArrayList<String>, private val rangeStart: Long, private val rangeEnd: Long) {
    suspend fun collect(scope: CoroutineScope): Map<String, Collection<*>> {
        val available = mutableListOf<Pair<String, String>>()

        for (title in titles) {
            // sem correspondência direta, tenta o nome normalizado
            val id = ChannelSlugs.registry.slugByName[title] ?: ChannelSlugs.registry.slugByName[WebUtils.normalize(title)]
            // Titles with no slug under either lookup are skipped.
            if (id != null) available.add(title to id)
        }

        // awaitAll keeps input order, so for duplicate keys toMap keeps the last pair.
        return available.map { (t, id) ->
            scope.async(Dispatchers.IO) { ChannelProgramLoader(t, id, rangeStart, rangeEnd).load() }
        }.awaitAll().filter { it.second.isNotEmpty() }.toMap()
    }
}
