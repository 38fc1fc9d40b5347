package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AuthStore {
    val sessionStore = Logger(ConfigProvider(8))

    @Volatile
    var username = ""

    /**
     * Returns an empty string when no username has been saved.
     */
    fun readUsername(context: Context): String =
        context.getSharedPreferences("fasttv_auth", Context.MODE_PRIVATE)
            .getString("usuario", "") ?: ""

    suspend fun authenticate(context: Context, username: String, password: String): Result<String> =
        withContext(Dispatchers.IO) { LoginCoroutine(username, password, context).login() }
}
