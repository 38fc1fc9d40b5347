package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** The background refresh of the list host's guide file (ContentLoader kind 2), off the main thread. */
object BackgroundSync {

    /**
     * Downloads guia.txt (conditional on its saved ETag) and saves it; true when a non-blank guide
     * differs from the one held, false with no list host, on a failed or unchanged download.
     */
    suspend fun sync(context: Context): Boolean = withContext(Dispatchers.IO) {
        // Captured so the loader runs with withContext's scope, on the IO dispatcher.
        val scope = this
        // The loader either returns its result at once or suspends and later resumes this
        // continuation. Either way, the result must be a Boolean.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            ContentLoader(context, null, 2).invoke(scope, continuation)
        } as Boolean
    }
}
