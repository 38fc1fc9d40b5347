/*
 * Keeps a user's screen alive on a Realtime Database style REST endpoint, signs the user in, loads
 * subtitles for the player and reads cached files. statusLoop PATCHes a heartbeat every 15 seconds
 * until the coroutine is cancelled, AppAnalytics.sessionActive goes false, or the server reports
 * the screen gone. loginAndNavigate and loadSubtitles update activity views and player state after
 * their awaited work. loadFile serves a non-empty cached file at once, refreshing it in the
 * background once it is over six hours old, and otherwise downloads before falling back to
 * whatever file exists.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.View
import br.com.Zenlara.tv.EscolhaActivity
import br.com.Zenlara.tv.LoginActivity
import br.com.Zenlara.tv.PlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import kotlin.coroutines.coroutineContext

object FirebaseStatusUpdater {
    suspend fun statusLoop(
        usuario: String,
        tela: String
    ) {
        // A missing Job counts as active, so only sessionActive can stop a loop run outside a
        // cancellable coroutine.
        while ((coroutineContext[Job]?.isActive ?: true) && AppAnalytics.sessionActive) {
            // The delay comes before the request, so the first heartbeat goes out 15 seconds after
            // the loop starts.
            delay(15000L)
            try {
                val payload = JSONObject()
                    .put("atualizadoEm", System.currentTimeMillis())
                    .put("titulo", AppAnalytics.lastChannel)
                val request = Request.Builder()
                    .url("https://your-project-id-default-rtdb.firebaseio.com/usuarios/$usuario/telasAtivas/$tela.json")
                    .patch(payload.toString().toRequestBody("application/json".toMediaType()))
                    .build()
                // execute() blocks the calling thread until the reply arrives, so this should not
                // run on the main dispatcher.
                val response = AppAnalytics.httpClient.newCall(request).execute()
                val body = response.body?.string() ?: ""
                response.close()
                // An empty or "null" reply means this screen no longer exists on the server
                if (body == "null" || body.isEmpty()) {
                    AppAnalytics.sessionActive = false
                    // Handing off through mainHandler lets the reaction run on the main thread
                    // while this loop exits right away.
                    AppAnalytics.mainHandler.post(UiRunnable(3))
                    return
                }
            } catch (e: Exception) {
                // Ignored; the update is retried on the next tick
            }
        }
    }

    suspend fun loginAndNavigate(activity: LoginActivity, username: String, password: String) {
        val outcome = AuthStore.authenticate(activity, username, password)

        // These view changes assume the caller resumes this coroutine on the main thread.
        activity.prgCarregando.visibility = View.GONE
        activity.btnEntrar.isEnabled = true

        if (outcome.isSuccess) {
            val nextScreen = Intent(activity, EscolhaActivity::class.java)
            // Clearing the task keeps the login screen out of the back stack of the next screen.
            nextScreen.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            activity.startActivity(nextScreen)
            activity.finish()
        }
        // A successful outcome has no exception, so at most one of the two branches acts.
        val failure = outcome.exceptionOrNull()
        if (failure != null) {
            val errorMessage = failure.message
                ?: "Falha ao autenticar. Verifique sua conexão."
            activity.txtErro.text = errorMessage
            activity.txtErro.visibility = View.VISIBLE
        }
    }

    suspend fun loadSubtitles(
        entry: StreamEntry,
        range: Episode?,
        player: PlayerActivity
    ) {
        // A null range searches with season and episode 0.
        val season = range?.season ?: 0
        val number = range?.number ?: 0

        val subtitles = withContext(Dispatchers.IO) {
            SubtitleProvider.search(entry.streamId, entry.isCategory(), season, number)
        }

        // If the player moved to another episode during the search, the results are dropped rather
        // than shown for the wrong file.
        val isSameFile = range == player.currentRange

        if (isSameFile && subtitles.isNotEmpty()) {
            player.subtitles = subtitles
            val externalPref = AppPrefs.prefs.getString("legendaExterna", "") ?: ""

            // The saved subtitle id is applied only when nothing is selected yet, so a choice
            // already made in the player is kept.
            if (!externalPref.isBlank() && player.selectedSubtitle == null) {
                val match = subtitles.firstOrNull { it.id == externalPref }
                if (match != null) {
                    player.selectSubtitle(match, false)
                }
            }
        }
    }

    suspend fun loadFile(
        context: Context,
        key: String,
        forceRefresh: Boolean
    ): String? {
        val target = StartupHelper.cacheFile(context, key)

        if (!forceRefresh && target.exists() && target.length() > 0) {
            val ageMs = System.currentTimeMillis() - target.lastModified()
            // 21,600,000 ms is six hours; the stale file is still returned now and replaced later.
            val isStale = ageMs > 21_600_000L

            // add returns false when the key is already pending, so repeated calls do not start
            // duplicate downloads.
            if (isStale && StartupHelper.pendingRefreshes.add(key)) {
                // Refresh the stale cache in the background
                StartupHelper.scope.launch { StartupHelper.download(context, key) }
            }

            return try {
                target.readText()
            } catch (ex: Throwable) {
                null
            }
        }

        val remoteFetchedContent = StartupHelper.download(context, key)
        if (remoteFetchedContent != null) {
            return remoteFetchedContent
        }

        // If the download fails, an existing file is used even when forceRefresh was set or the
        // file is empty.
        return try {
            if (target.exists()) target.readText() else null
        } catch (ex: Throwable) {
            null
        }
    }
}
