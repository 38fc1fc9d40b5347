package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChannelIdLookup(
    private val isRadio: Boolean,
    private val channelName: String,
    private val channelNumber: Int?
) {
    /**
     * The TMDB details of the title (isRadio: a series), cached by name and id in ContentRepository.detailCache:
     * by the given id, else the catalogue's, else the first TMDB search hit (TitleDetails.fetch); null when none.
     */
    suspend fun lookup(): TitleDetails? {
        val numberLabel = channelNumber?.let { "#$it" } ?: ""
        val cacheKey = "$channelName$numberLabel"

        synchronized(ContentRepository.detailCache) { ContentRepository.detailCache[cacheKey] as? TitleDetails }?.let { return it }

        val id = channelNumber?.takeIf { it > 0 }
            ?: MetadataCache.find(channelName, isRadio)?.number?.toIntOrNull()?.takeIf { it > 0 }

        val info = withContext(Dispatchers.IO) { ContentRepository.fetchDetails(channelName, isRadio, id) } ?: return null
        synchronized(ContentRepository.detailCache) { ContentRepository.detailCache[cacheKey] = info }
        return info
    }
}
