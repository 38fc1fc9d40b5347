package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChannelIdLookup(
    private val isRadio: Boolean,
    private val channelName: String,
    private val channelNumber: Int?
) {
    suspend fun lookup(): DetailInfo? {
        val numberLabel = channelNumber?.let { Messages.numberTag(it, "#") } ?: ""
        val cacheKey = Messages.concat("", channelName, numberLabel)

        synchronized(ContentRepository.cache) { ContentRepository.cache[cacheKey] }?.let { return it }

        val id = channelNumber?.takeIf { it > 0 }
            ?: ConfigLoader.lookupId(channelName, isRadio)
            ?: withContext(Dispatchers.IO) {
                ContentRepository.fetchId(channelName, isRadio, "")
            } ?: return null

        val info = ContentRepository.info(id, isRadio) ?: return null
        synchronized(ContentRepository.cache) { ContentRepository.cache[cacheKey] = info }
        return info
    }
}
