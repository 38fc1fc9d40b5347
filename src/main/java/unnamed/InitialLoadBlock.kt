package unnamed

import br.com.Zenlara.tv.BuscaActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The search screen's first load in the form BuscaActivity.onCreate launches it: kind 0 runs loadBusca. */
class InitialLoadBlock(
    private val activity: BuscaActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // completion is ignored. Only kind 0 exists, and any other kind throws when the coroutine
        // runs, not at construction.
        when (kind.toInt()) {
            0 -> activity.loadBusca()
            else -> throw IllegalStateException("kind $kind")
        }
    }
}
