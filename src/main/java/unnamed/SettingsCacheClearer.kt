/*
 * Clears the app's caches from the settings screen. The vod directory and the image loader's disk
 * cache are deleted and the catalogue refreshed on the IO dispatcher. Then the in-memory image
 * cache is cleared and a long toast is shown.
 */
package unnamed

import android.widget.Toast
import br.com.Zenlara.tv.AjustesActivity
import coil3.SingletonImageLoader
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The settings screen's "clear cache" job. Java launches it in its compiled-lambda form,
 * `new SettingsCacheClearer(activity, null, (byte) 1)` handed to CoroutineBuilders.launch: as a
 * suspend block, kind 1 runs [clearAndNotify].
 */
class SettingsCacheClearer(private val activity: AjustesActivity) : suspend (CoroutineScope) -> Unit {
    /**
     * Stays 0 under the primary constructor, so invoke throws unless the three-argument
     * constructor set it to 1.
     */
    private var kind: Byte = 0

    @Suppress("UNUSED_PARAMETER")
    constructor(activity: AjustesActivity, completion: Continuation<*>?, kind: Byte) : this(activity) {
        this.kind = kind
    }

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            1 -> clearAndNotify()
            else -> throw IllegalStateException("SettingsCacheClearer kind $kind")
        }
    }

    suspend fun clearCache() {
        File(activity.filesDir, "vod").deleteRecursively()
        // A failure while clearing the disk cache is swallowed, so refreshCatalog still runs.
        runCatching {
            SingletonImageLoader.get(activity).diskCache?.clear()
        }
        refreshCatalog(activity, true)
    }

    suspend fun clearAndNotify() {
        withContext(Dispatchers.IO) {
            clearCache()
        }
        // This runs after the IO work returns, back on the caller's context.
        runCatching {
            SingletonImageLoader.get(activity).memoryCache?.clear()
        }
        Toast.makeText(activity, 2131820592, Toast.LENGTH_LONG).show()
    }
}
