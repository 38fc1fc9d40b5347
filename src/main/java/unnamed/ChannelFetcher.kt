/*
 * Fetches one channel's guide page while holding a permit from the shared GuideScraper.semaphore,
 * parses its programs and returns them paired with the slug. Any failure gives an empty list
 * instead.
 */
package unnamed

import kotlinx.coroutines.sync.withPermit

suspend fun fetchChannel(channelSlug: String, fromTime: Long, toTime: Long): Pair<String, List<ProgramEntry>> {

    val programs = GuideScraper.semaphore.withPermit {
        runCatching {
            val infoig =
                    WebUtils.fetch(
                            if (channelSlug.startsWith("http")) channelSlug
                            else "https://www.guiadetv.com/canal/$channelSlug"
                    )

            // Keeps programs that overlap the window. A program ending after fromTime and starting
            // before toTime passes, even if it started before fromTime.
            GuideScraper.parsePrograms(infoig).filter { program ->
                program.endMillis > fromTime &&
                        program.startMillis < toTime
            }
        }.getOrNull()
    }

    return Pair(channelSlug, programs ?: emptyList())
}
