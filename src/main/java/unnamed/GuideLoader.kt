package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** When the guide was last loaded (System.currentTimeMillis()); 0 before the first load. */
@Volatile
private var lastGuideLoad = 0L

/** The channel slugs the last load used; a new guia.txt makes the guide due again. */
@Volatile
private var lastGuideSlugs: ChannelSlugs.Registry? = null

/** One guide load at a time: a caller that waited finds the guide just loaded and does not load it again. */
private val guideLoadLock = Mutex()

/**
 * Loads the programme guide (reloadGuide) and, when a new guide replaced the old one, runs onLoaded on the main
 * thread.
 */
suspend fun prepareGuide(context: Context, onLoaded: () -> Unit) {
    // The callback is posted to the main looper because the calling coroutine need not be on the
    // main thread.
    if (reloadGuide(context)) Handler(Looper.getMainLooper()).post { onLoaded() }
}

/**
 * Loads the programme guide of the live channels into ActivityHelper.programmes, unless it was loaded in the last
 * 30 minutes from the same channel slugs: from meuguia.tv (ChannelProgramLoader), or from the www.guiadetv.com page
 * (ChannelGrouper, ChannelFetcher) when the slug is its full address, from one hour ago to twelve hours ahead, for
 * every channel whose name has a guide slug (ChannelSlugs; the name without its quality tag first, as ChannelGrouper
 * looks it up). Without a guide file held yet, the saved one is read, or else it is downloaded.
 * True when a non-empty result replaced the guide.
 */
suspend fun reloadGuide(context: Context): Boolean = guideLoadLock.withLock {
    if (GuideVersions.current == null) {
        GuideVersions.initialize(context)
        // Nothing is held even after reading the saved file, so a sync is tried; its failure is
        // swallowed and the load goes on.
        if (GuideVersions.current == null) runCatching { BackgroundSync.sync(context) }
    }
    val slugs = ChannelSlugs.registry
    val now = System.currentTimeMillis()
    // The load is skipped only when all three conditions hold: it was loaded under 30 minutes
    // (1,800,000 ms) ago, the registry is the same object, and the guide is not empty.
    if (now - lastGuideLoad < 1_800_000L && slugs === lastGuideSlugs && ActivityHelper.programmes.isNotEmpty()) {
        return false
    }
    val from = now - 3_600_000L
    val to = now + 12 * 3_600_000L
    val loaded = coroutineScope {
        val addressed = ArrayList<String>()
        // distinctBy keeps the first channel of each name, so a name found in both lists is loaded
        // once.
        val fromMeuguia = (CacheHolder.liveChannels + CacheHolder.extraChannels).distinctBy { it.name }.mapNotNull { channel ->
            val slug: String = slugs.slugByName[WebUtils.normalize(GuideScraper.channelSuffix.replace(channel.name, ""))]
                ?: slugs.slugByName[WebUtils.normalize(channel.name)] ?: return@mapNotNull null
            // A slug that is a full address is handed to groupChannels instead of getting its own
            // async load.
            if (slug.startsWith("http")) {
                addressed.add(channel.name)
                return@mapNotNull null
            }
            // Each channel loads in parallel on IO; if one load throws, awaitAll fails the whole
            // scope and the old guide stays.
            async(Dispatchers.IO) { ChannelProgramLoader(channel.name, slug, from, to).load() }
        }
        // Addressed results come first; if a name appears twice, associate keeps the later one.
        groupChannels(addressed, from, to).toList() + fromMeuguia.awaitAll()
    }.filter { it.second.isNotEmpty() }.associate { (name, programmes) -> name to programmes.sortedBy { it.startMillis } }
    // An empty result leaves the old guide and its timestamp as they are, so the next call loads
    // again.
    if (loaded.isEmpty()) return false
    ActivityHelper.programmes = loaded
    lastGuideLoad = now
    lastGuideSlugs = slugs
    true
}

/**
 * reloadGuide for the Java callers (ActivityHelper.prepare and refresh): blocks the calling thread, which must not
 * be the main thread, until the load ends; onLoaded, when given, then runs on the main thread if a new guide was
 * loaded. True when one was.
 */
fun reloadGuideBlocking(context: Context, onLoaded: (() -> Unit)?): Boolean = runBlocking {
    val loaded = reloadGuide(context)
    // onLoaded is posted, so it runs on the main thread whichever thread called.
    if (loaded && onLoaded != null) Handler(Looper.getMainLooper()).post { onLoaded() }
    loaded
}
