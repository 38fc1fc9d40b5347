package unnamed

import android.content.Context

/** Reloads the live channel lists from the list host (CacheHolder); true when they changed. */
object ContentCheck {
    @JvmStatic
    fun check(context: Context, force: Boolean): Boolean {
        val live = CacheHolder.liveChannels
        val extras = CacheHolder.extraChannels
        if (force) {
            // A forced check downloads both lists in full instead of asking with their ETags.
            listOf(CacheHolder.CHANNELS_FILE, CacheHolder.EXTRAS_FILE).forEach { java.io.File(context.filesDir, "$it.etag").delete() }
        }
        // The lists are read before the load so the result compares the old values with the new
        // ones.
        CacheHolder.load(context)
        // Kotlin != compares with equals, so reloaded lists with equal contents count as
        // unchanged.
        return CacheHolder.liveChannels != live || CacheHolder.extraChannels != extras
    }
}
