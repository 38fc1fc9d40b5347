/*
 * Checks a remote version file and refreshes the channel catalog and search index, keeping results
 * in shared stores. checkForUpdate records the check time in the "atualizacao" preferences and
 * fetches remote info through fetchRemoteVersion. Unless forced or a pending value is stored, it
 * skips a version marked skipped or equal to the current one. It then compares dotted numbers part
 * by part, padding with zeros, so "2.5.9" against "2.5.13" stops at 9 < 13, clears VersionInfo and
 * yields null.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.io.File

// Returns the remote version only when it is newer than the installed "2.5.13".
suspend fun checkForUpdate(context: Context, force: Boolean): UpdateInfo? { val prefs = context.getSharedPreferences("atualizacao", 0); val comPendente = force || prefs.getString("pendente", null) != null; prefs.edit().putLong("visto", System.currentTimeMillis()).apply(); val remota = fetchRemoteVersion() ?: return null; if (!comPendente && remota.version == prefs.getString("pulada", null)) return null; if (!comPendente && remota.version == VersionInfo.current) return null; val novo = remota.versionName.split(".").map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }; val atual = "2.5.13".split(".").map { it.filter(Char::isDigit).toIntOrNull() ?: 0 }; val maior = novo.size.coerceAtLeast(atual.size); for (i in 0 until maior) { val n = novo.getOrElse(i) { 0 }; val a = atual.getOrElse(i) { 0 }; if (n != a) return if (n > a) remota else { VersionInfo.clear(context); null } }; VersionInfo.clear(context); return null }
/**
 * Sends a blocking GET on the shared client; a failed status or a null body gives null, and
 * runCatching turns any thrown exception, including one from parsing, into null.
 */
private fun fetchRemoteVersion(): UpdateInfo? = runCatching { val request = Request.Builder().url("https://app-config.example/versao.json").header("Cache-Control", "no-cache").header("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/18.0 Safari/605.1.15").build(); HttpClients.shared().newCall(request).execute().use { response -> if (!response.isSuccessful) null else response.body?.string() }?.let { VersionInfo.parse(it) } }.getOrNull()
/**
 * Unless forced, runs at most once per 600,000 ms (ten minutes), and the timestamp is set before
 * downloading, so failed downloads still throttle. An empty download falls back to its cached
 * copy. An empty merge never replaces the catalog. Returns whether the restricted list or the
 * catalog changed.
 */
suspend fun refreshCatalog(context: Context, force: Boolean): Boolean { val base = CollectionUtils.channelsUrl ?: return false; val now = System.currentTimeMillis(); if (!force && now - CatalogStore.lastRefresh < 600_000) return false; var changed = false; CatalogStore.lastRefresh = now; if (force) listOf("catalogo.txt", "canais.txt", "restritos.txt").forEach { File(context.filesDir, "$it.etag").delete() }; val recomendacoes = CacheHolder.download(context, base + "catalogo.txt", "catalogo.txt"); val canais = CacheHolder.download(context, base + "canais.txt", "canais.txt"); val restritos = CacheHolder.download(context, base + "restritos.txt", "restritos.txt"); if (restritos.isNotEmpty()) { val novo = CatalogStore.parseRestricted(restritos); if (novo != CatalogStore.restricted) { CatalogStore.restricted = novo; changed = true } }; if (recomendacoes.isEmpty() && canais.isEmpty()) return changed; val a = recomendacoes.ifEmpty { CacheHolder.readCached(context, "catalogo.txt") }; val b = canais.ifEmpty { CacheHolder.readCached(context, "canais.txt") }; val merged = CatalogStore.merge(a, b); if (merged.isNotEmpty() && merged != CatalogStore.catalog) { CatalogStore.catalog = merged; changed = true }; return changed }
/**
 * Memoized in StartupHelper.searchIndex; a missing file returns an empty list without caching, so
 * the next call reads again. A line "Name\ts\turl" becomes Recommendation("Name", true, "url",
 * "").
 */
suspend fun loadSearchIndex(context: Context): List<RecommendationItem> { StartupHelper.searchIndex?.let { return it }; val text = withContext(Dispatchers.IO) { FirebaseStatusUpdater.loadFile(context, "busca.txt", false) } ?: return emptyList(); val result = ArrayList<RecommendationItem>(50_000); text.lineSequence().forEach { line -> val campos = line.split("\t"); if (campos.size >= 3 && !campos[0].isBlank() && !ConfigLoader.cleanTitle(campos[0]).isBlank()) result.add(RecommendationItem(Recommendation(campos[0], campos[1] == "s", campos[2], campos.getOrNull(3).orEmpty()), StartupHelper.normalize(ConfigLoader.cleanTitle(campos[0])))) }; StartupHelper.searchIndex = result; return result }

/** The update check under the name the settings screen calls it by. */
object UpdateChecker {
    /**
     * Passes force through unchanged.
     */
    suspend fun check(context: Context, force: Boolean): UpdateInfo? = checkForUpdate(context, force)
}
