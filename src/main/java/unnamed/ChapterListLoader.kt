package unnamed

import kotlinx.coroutines.CoroutineScope

// ── LÓGICA: EXECUÇÃO DA CADEIA DE HANDLERS ─────────────────────
class ChapterListLoader(private val request: LoadRequest, private val loader: RequestLoader, private val sizes: SizeSentinels, private val menu: TrackMenu, private val cached: CachedValue?) {
    /**
     * The chain starts at handler index 0 and passes the request as both arguments; the flag only
     * records whether a cached value exists.
     */
    suspend fun load(scope: CoroutineScope): Any? {
        val items = loader.registry.handlers
        return HandlerChain(request, items, 0, request, sizes, menu, cached != null).proceed()
    }
}
