package unnamed

import br.com.Zenlara.tv.EventosActivity
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request

/**
 * A blocking download run as a coroutine block (async / withContext), in the compiled-lambda
 * form the callers build: `BackgroundFetch(owner, kind)`. The answer is the body text, or null
 * when there is nothing to fetch or the request fails.
 * - kind 1: the events screen's main schedule (owner EventosActivity): eventos.json on the list
 *   host (CollectionUtils.channelsUrl), fetched with the events client; null without a list host.
 * - kind 3: an external subtitle file (owner SubtitleTrack) from its url.
 */
class BackgroundFetch(private val owner: Any, private val kind: Int) : suspend (CoroutineScope) -> String? {

    override suspend fun invoke(scope: CoroutineScope): String? = when (kind) {
        1 -> {
            val base = CollectionUtils.channelsUrl
            // Without a list host there is no schedule, so the answer is null without a request.
            if (base == null) null else (owner as EventosActivity).download(base + "eventos.json")
        }
        // A subtitle with no url answers null without a request.
        3 -> (owner as SubtitleTrack).url?.let { download(it) }
        else -> throw IllegalArgumentException("BackgroundFetch kind $kind")
    }

    /** GET with the app's shared client; the body of a 2xx answer, else null. */
    private fun download(url: String): String? = try {
        // use closes the response on every path, including a non-2xx answer or a body read that
        // throws.
        HttpClients.shared().newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (response.isSuccessful) response.body?.string() else null
        }
    } catch (e: Exception) {
        // Any failure, including a malformed url, becomes null, the same as a non-2xx answer.
        null
    }
}
