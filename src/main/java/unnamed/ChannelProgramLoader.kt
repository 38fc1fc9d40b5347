/*
 * Loads one channel's program guide by fetching the channel's guide page while holding the shared
 * ProgramGuide lock, keeping only entries that overlap the start to end window and pairing them
 * with the channel name; any fetch or parse failure yields an empty list.
 */
package unnamed

import kotlinx.coroutines.sync.withLock

class ChannelProgramLoader(private val channelName: String, private val channelSlug2: String, private val startMillis: Long, private val endMillis: Long) {
    suspend fun load(): Pair<String, List<ProgramEntry>> {
        // guide requests are serialised through a shared lock
        val trava = ProgramGuide.mutex
        val programas = trava.withLock {
            runCatching {
                ProgramGuide.parse(WebUtils.fetch("https://meuguia.tv/programacao/canal/$channelSlug2"))
                    .filter { it.endMillis > startMillis && it.startMillis < endMillis }
            }.getOrDefault(emptyList())
        }
        return channelName to programas
    }
}
