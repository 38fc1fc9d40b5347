package unnamed

import br.com.Zenlara.tv.EventosActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The league scoreboard download of EventsFetchJob as an async block: it runs EventFetchCoroutine
 * with the given state (0: the ESPN scoreboard of league, e.g. "soccer/bra.1"), whose answer is
 * the scoreboard JSON text or null.
 */
class LeagueFetch(
    private val activity: EventosActivity,
    private val league: String,
    private val state: Int,
) : suspend (CoroutineScope) -> String? {

    /**
     * The untyped answer is cast to String?, so state 0 must finish with scoreboard text or null;
     * any other value fails here with ClassCastException.
     */
    override suspend fun invoke(scope: CoroutineScope): String? =
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            EventFetchCoroutine(activity, league, continuation, state.toByte()).invoke(scope, continuation)
        } as String?
}
