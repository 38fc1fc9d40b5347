package unnamed

import android.widget.Toast
import br.com.Zenlara.tv.AjustesActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SettingsCacheClearer(private val activity: AjustesActivity) {
    suspend fun clearCache() {
        // Deletes the whole "vod" folder before the catalogue is rebuilt with the forced update
        // below.
        File(activity.filesDir, "vod").deleteRecursively()
        runCatching {
            jn1.a(activity).a.e.a()?.a()
        }
        CatalogUpdater.update(true, activity)
    }

    /**
     * The cache is cleared on the IO dispatcher, and the toast is shown only after that finishes.
     */
    suspend fun clearAndNotify() {
        withContext(Dispatchers.IO) {
            clearCache()
        }
        runCatching {
            jn1.a(activity).c()?.a()
        }
        Toast.makeText(activity, 2131820592, Toast.LENGTH_LONG).show()
    }
}
