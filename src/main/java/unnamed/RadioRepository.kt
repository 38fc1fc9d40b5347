package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Downloads the radio list from the list host (ContentLoader kind 3), off the main thread. */
object RadioRepository {

    /**
     * The downloaded stations, saved to files/radios.txt on success; null with no list host, on a
     * failed request or for a list of fewer than 10 stations.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchRadios(context: Context): List<RadioEntry>? = withContext(Dispatchers.IO) {
        // The scope is kept because ContentLoader.invoke takes the scope and the continuation
        // directly.
        val scope = this
        // The loader either returns its result at once or returns COROUTINE_SUSPENDED and resumes
        // the continuation later; this call handles both.
        suspendCoroutineUninterceptedOrReturn<List<RadioEntry>?> { continuation ->
            ContentLoader(context, null, 3).invoke(scope, continuation)
        }
    }
}
