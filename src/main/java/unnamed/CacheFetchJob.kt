package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the configuration, then requests the status for the given id on the default dispatcher.
 */
suspend fun Context.fetchCache(tmdbId: Int, key: String): Any? {
    // Configuration is loaded before the status request, which runs on the default dispatcher.
    ConfigLoader.load(this)
    return withContext(Dispatchers.Default) {
        requestStatus(tmdbId, this@fetchCache, key)
    }
}
