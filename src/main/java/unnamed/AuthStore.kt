/*
 * Keeps the signed-in user name in a volatile field and reads the stored one from private
 * preferences. It runs the sign-in check on the IO dispatcher and turns the outcome into a Result.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AuthStore {
    @JvmField
    val sessionStore = Logger(ConfigProvider(8))

    @JvmField
    @Volatile
    var username = ""

    @JvmStatic
    fun readUsername(context: Context): String =
        context.getSharedPreferences("fasttv_auth", Context.MODE_PRIVATE)
            .getString("usuario", "") ?: ""

    suspend fun authenticate(context: Context, username: String, password: String): Result<String> =
        withContext(Dispatchers.IO) { LoginCoroutine(username, password, context, null).login() }
}

/** The sign-in check run to its end: the user name, or the failure that stopped it. */
private fun LoginCoroutine.login(): Result<String> {
    val outcome = (invokeSuspend(Unit) as ResultBox).value
    // A non-null exception in the outcome becomes a failure; otherwise the outcome is taken as the
    // user name.
    return Results.exceptionOrNull(outcome)?.let { Result.failure(it) } ?: Result.success(outcome as String)
}
