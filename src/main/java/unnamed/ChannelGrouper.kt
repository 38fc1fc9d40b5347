/*
 * Maps channel URLs to guide slugs and fetches each distinct slug's programs once, in parallel on
 * the IO dispatcher. The programs are then copied to every URL that shares that slug. Result
 * entries come grouped by slug, in first-seen order.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import java.util.ArrayList
import java.util.LinkedHashMap

suspend fun CoroutineScope.groupChannels(
    urls: ArrayList<String>,
    fromTime: Long,
    toTime: Long
): Map<String, List<ProgramEntry>> {
    val groups = LinkedHashMap<String, MutableList<String>>()

    urls.forEach { url ->
        val name = GuideScraper.channelSuffix.replace(url, "")

        // Looks up the suffix-stripped, normalized name first, then the whole normalized URL. URLs
        // that match neither are skipped.
        val group = ChannelSlugs.registry.slugByName[WebUtils.normalize(name)]
            ?: ChannelSlugs.registry.slugByName[WebUtils.normalize(url)] ?: return@forEach

        groups.getOrPut(group) { ArrayList(1) }.add(url)
    }

    if (groups.isEmpty()) {
        return emptyMap()
    }

    // One parallel guide fetch per channel slug
    val deferredContent = groups.keys.map { groupKey ->
        async(Dispatchers.IO) {
            fetchChannel(groupKey, fromTime, toTime)
        }
    }

    val result = LinkedHashMap<String, List<ProgramEntry>>()
    for ((key, programs) in deferredContent.awaitAll()) {
        // A slug whose fetch failed or found nothing yields an empty list, so all of its URLs are
        // left out of the result.
        if (programs.isNotEmpty()) {
            val groupUrls = groups[key] ?: continue
            for (url in groupUrls) {
                result[url] = programs
            }
        }
    }
    return result
}
