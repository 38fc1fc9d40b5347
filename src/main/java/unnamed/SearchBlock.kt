package unnamed

import br.com.Zenlara.tv.BuscaActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The search job in the form BuscaActivity.runSearch launches it (a block taking the scope; the
 * trailing continuation of the compiled-lambda form is unused): runs SearchTask for the term.
 */
class SearchBlock(
    private val immediate: Boolean,
    private val term: String,
    private val activity: BuscaActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each invocation builds a fresh SearchTask from the captured flag, term and activity. The
     * scope argument is not passed on.
     */
    override suspend fun invoke(scope: CoroutineScope) = SearchTask(immediate, term, activity).run()
}

/**
 * The search index's titles (busca.txt) matching the query, for the search screen: those whose
 * normalized title holds the normalized query, exact matches first, at most 60.
 */
suspend fun BuscaActivity.searchLocal(query: String): List<Recommendation> =
    RemoteSource.search(this, query, 60)
