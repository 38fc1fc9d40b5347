package unnamed

import br.com.Zenlara.tv.EscolhaActivity
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the first loading step on the IO dispatcher, then prepares the screen and reloads it.
 */
suspend fun EscolhaActivity.loadEscolhaFull() {
    // The first step runs off the main thread; prepare and reload run after it, back on the
    // caller's dispatcher.
    withContext(Dispatchers.IO) {
        escolhaStep(false)
    }
    withContext(Dispatchers.IO) { ActivityHelper.prepare(this@loadEscolhaFull, null) }
    reload()
}

suspend fun EscolhaActivity.loadEscolhaWithCache() {
    withContext(Dispatchers.IO) {
        escolhaStep(true)
    }
    // With cache enabled the screen is reloaded before prepare, so cached data shows early, then
    // reloaded again after prepare.
    reload()
    withContext(Dispatchers.IO) { ActivityHelper.prepare(this@loadEscolhaWithCache, null) }
    reload()
    // Loads the info list once if it is still empty
    if (CacheHolder.liveChannels.isEmpty() && CollectionUtils.channelsUrl != null) {
        val ctx = applicationContext
        // The application context is captured before switching to IO so loadInfo never holds the
        // activity itself.
        withContext(Dispatchers.IO) { loadInfo(ctx) }
        updateViews()
    }
    // Nothing on the way home fetched the catalogue, so the film and series rows stayed empty
    // until another screen did: with no copy kept yet, it is fetched now.
    if (Catalog.entries(this).isEmpty() && CollectionUtils.channelsUrl != null) {
        val ctx = applicationContext
        withContext(Dispatchers.IO) { runCatching { refreshCatalog(ctx, true) } }
        updateViews()
    }
    // With the catalogue there, the TV home screen's preview channel is published (at most every 12 h).
    val app = applicationContext
    withContext(Dispatchers.IO) { updatePreviewChannel(app) }
    // The signed-in user's favourite titles: the saved ones merged with the account store's
    // (FavoritesSyncJob kind 0, once at a time per user), then shown in their row when there are any.
    val user = AuthStore.readUsername(app).trim().lowercase(Locale.ROOT)
    if (user.isNotEmpty() && StartupHelper.inProgress.add(user)) {
        withContext(Dispatchers.IO) { FavoritesSyncJob(app, user, null, 0).invoke(this, null) }
        if (!FavoritesStore2.items.isNullOrEmpty()) updateViews()
    }
}

suspend fun EscolhaActivity.loadEscolhaActivity() {
    withContext(Dispatchers.IO) { ActivityHelper.prepare(this@loadEscolhaActivity, null) }
    reload()
}
