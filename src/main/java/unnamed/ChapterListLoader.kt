/*
 * Runs an image request through the image loader's interceptors by starting a handler chain at
 * index zero.
 */
package unnamed

import coil3.EventListener
import coil3.Image
import coil3.ImageLoader
import coil3.request.ImageRequest
import coil3.size.Size
import kotlinx.coroutines.CoroutineScope

// ── LÓGICA: EXECUÇÃO DA CADEIA DE HANDLERS ─────────────────────
class ChapterListLoader(private val request: ImageRequest, private val loader: ImageLoader, private val sizes: Size, private val menu: EventListener, private val cached: Image?) {
    suspend fun load(scope: CoroutineScope): Any? {
        val items = loader.components.interceptors
        // The request fills both request slots, and only whether a cached image exists is passed
        // on.
        return HandlerChain(request, items, 0, request, sizes, menu, cached != null).proceed()
    }
}
