/*
 * Ranks search-index items against a normalized query and returns up to limit ids. A first pass
 * scores exact, prefix and substring matches. When it finds few results, a second pass adds titles
 * whose words are within one edit of the query words. Results are sorted by score, then by shorter
 * title.
 */
package unnamed

import android.content.Context
import kotlin.math.abs

class SearchMatcher(
    private val limit: Int,
    private val context: Context,
    private val searchText: String
) {

    suspend fun search(): List<String> {
        val query = StartupHelper.normalize(searchText)
        if (query.isEmpty()) return emptyList()
        val queryWords = query.split(' ').filter { it.isNotEmpty() }
        val newItems = mutableListOf<Pair<Int, RecommendationItem>>()

        val items = loadSearchIndex(context)

        for (item in items) {
            val text = item.title
            // Lower scores rank higher. With query "casa", the title "casa" scores 0, "casamento"
            // 1, "a casa" 2 and "pacasa" 3. Query "bom dia" against "dia bom" scores 4, because
            // each word starts the title or follows a space.
            val score = when {
                text == query -> 0
                text.startsWith(query) -> 1
                text.contains(" $query") -> 2
                text.contains(query) -> 3
                queryWords.size > 1 && queryWords.isNotEmpty() &&
                        queryWords.all { w -> text.startsWith(w) || text.contains(" $w") } -> 4
                else -> Int.MAX_VALUE
            }
            if (score < Int.MAX_VALUE) {
                newItems.add(Pair(score, item))
            }
        }

        // The fuzzy pass runs only when there are fewer than 8 hits and the query has at least 4
        // characters; its matches score 50, so they always rank after first-pass hits.
        val shouldSearchKeywords = newItems.size < 8 && query.length >= 4
        if (shouldSearchKeywords) {
            val matchedKeys = newItems.map { it.second }.toSet()

            // Segunda passada com busca aproximada por palavra
            val keywords = loadSearchIndex(context)

            for (item in keywords) {
                if (item in matchedKeys) continue

                val keywordWords = item.title.split(' ').filter { it.isNotEmpty() }
                val isMatch = queryWords.all { qw -> keywordWords.any { kw -> isClose(kw, qw) } }

                if (isMatch) {
                    newItems.add(Pair(50, item))
                }
            }
        }

        // Ties on score go to the shorter title.
        newItems.sortWith(compareBy<Pair<Int, RecommendationItem>>({ it.first }, { it.second.title.length }))
        return newItems
            .take(limit)
            .map { it.second.id }
    }

    /**
     * Words shorter than 4 characters must be a prefix of a. Otherwise a is cut to at most
     * b.length + 1 characters and allows one substitution, insertion or deletion. For example,
     * "filne" is close to "filme".
     */
    private fun isClose(a: String, b: String): Boolean {
        if (b.length < 4) return a.startsWith(b)
        if (a.startsWith(b)) return true

        val sa = if (a.length > b.length + 1) a.substring(0, b.length + 1) else a
        if (abs(sa.length - b.length) > 1) return false

        var i = 0
        var j = 0
        var errors = 0

        while (i < sa.length && j < b.length) {
            if (sa[i] == b[j]) {
                i++
                j++
            } else {
                errors++
                if (errors > 1) return false
                if (sa.length > b.length) i++
                else {
                    if (sa.length >= b.length) i++
                    j++
                }
            }
        }

        // Contar inserções/exclusões restantes
        val rem = (sa.length - i) + (b.length - j) + errors
        // Unmatched characters left on either side plus the mismatches found must total at most 1.
        return rem <= 1
    }
}
