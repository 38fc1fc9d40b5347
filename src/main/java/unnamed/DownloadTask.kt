package unnamed

import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageInstaller
import androidx.lifecycle.lifecycleScope
import br.com.Zenlara.tv.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.io.File
import java.security.MessageDigest

/**
 * The app-update check of the live screen (MainActivity.lazyBackgroundTask). refresh() asks the
 * update server (checkForUpdate); a newer version is offered in a dialog: "Atualizar" downloads the
 * APK (progress through listener), checks its published sha256 and hands it to the package
 * installer; "Depois" skips that version.
 */
class DownloadTask(@JvmField val context: MainActivity, @JvmField val listener: MainActivityAction) {
    /** True while the offer dialog is on screen (DismissResetListener clears it). */
    @JvmField
    var showing = false

    /** True while a check or a download runs. */
    @JvmField
    var running = false

    /** True once an update went to the package installer: no further checks are needed. */
    @JvmField
    var done = false

    fun refresh() {
        if (running || showing || done) return
        running = true
        context.lifecycleScope.launch {
            val info = try {
                withContext(Dispatchers.IO) { checkForUpdate(context, false) }
            } finally {
                running = false
            }
            if (info == null || context.isFinishing || context.isDestroyed || showing) return@launch
            showing = true
            AlertDialog.Builder(context)
                .setTitle("Atualização disponível")
                .setMessage("A versão ${info.versionName} está disponível.")
                .setPositiveButton("Atualizar") { _, _ -> install(info) }
                .setNegativeButton("Depois") { _, _ ->
                    context.getSharedPreferences("atualizacao", 0).edit().putString("pulada", info.version).apply()
                }
                .setOnDismissListener { showing = false }
                .show()
        }
    }

    private fun install(info: UpdateInfo) {
        if (running) return
        running = true
        context.lifecycleScope.launch {
            val error = try {
                withContext(Dispatchers.IO) { downloadAndInstall(info) }
            } finally {
                running = false
            }
            if (error == null) done = true
            listener.update(error ?: "Atualização baixada; confirme a instalação.")
        }
    }

    /** Null when the installer took the APK, else what went wrong. */
    private suspend fun downloadAndInstall(info: UpdateInfo): String? {
        val file = File(context.cacheDir, "Fast-update.apk")
        val sha = MessageDigest.getInstance("SHA-256")
        val request = Request.Builder().url(info.url).header("User-Agent", USER_AGENT).build()
        try {
            HttpClients.shared().newCall(request).execute().use { response ->
                if (!response.isSuccessful) return "download recusado (${response.message})"
                val body = response.body ?: return "download vazio"
                val total = body.contentLength()
                var done = 0L
                var shown = -1
                file.outputStream().use { out ->
                    body.byteStream().use { input ->
                        val buffer = ByteArray(65536)
                        while (true) {
                            val read = input.read(buffer)
                            if (read <= 0) break
                            out.write(buffer, 0, read)
                            sha.update(buffer, 0, read)
                            done += read
                            val percent = if (total > 0) (done * 100 / total).toInt() else -1
                            if (percent >= 0 && percent != shown) {
                                shown = percent
                                withContext(Dispatchers.Main) { listener.update("Baixando atualização: $percent%") }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            return "falha ao baixar: ${e.message}"
        }
        val digest = sha.digest().joinToString("") { "%02x".format(it) }
        if (info.sha256.isNotBlank() && !info.sha256.trim().equals(digest, ignoreCase = true)) {
            file.delete()
            return "arquivo baixado não confere com o publicado (sha256)"
        }
        return try {
            val installer = context.packageManager.packageInstaller
            val sessionId = installer.createSession(PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL))
            installer.openSession(sessionId).use { session ->
                session.openWrite("Fast", 0L, file.length()).use { out ->
                    file.inputStream().use { it.copyTo(out) }
                    session.fsync(out)
                }
                val done = Intent("br.com.Zenlara.tv.INSTALADO").setPackage(context.packageName)
                // 167772160 is FLAG_UPDATE_CURRENT | FLAG_MUTABLE.
                session.commit(PendingIntent.getBroadcast(context, sessionId, done, 167772160).intentSender)
            }
            null
        } catch (e: Exception) {
            "falha ao instalar: ${e.message}"
        }
    }

    private companion object {
        const val USER_AGENT = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/18.0 Safari/605.1.15"
    }
}
