package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.Request
import org.json.JSONObject
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet

/** TMDB id to IMDb id, for the ids resolved so far. */
private val imdbIds = java.util.concurrent.ConcurrentHashMap<Int, String>()

suspend fun resolveImdbId(tmdbId: Int, isSeries: Boolean): String? {
    // Cached ids are returned without a request; only non-blank ids get stored, so failures are
    // retried next time.
    return imdbIds[tmdbId] ?: run {
        try {
            val type = if (isSeries) "tv" else "movie"
            val req = Request.Builder().url(
                "https://api.themoviedb.org/3/$type/$tmdbId/external_ids?api_key=YOUR_TMDB_API_KEY"
            ).header("Accept", "application/json").build()
            HttpClients.shared().newCall(req).execute().use { resp ->
                if (resp.isSuccessful) {
                    // A missing body parses an empty string, which throws and is caught, giving
                    // null.
                    JSONObject(resp.body?.string() ?: "").optString("imdb_id").takeIf { it.isNotBlank() }
                        ?.also { imdbIds[tmdbId] = it }
                } else null
            }
        } catch (e: Exception) { null }
    }
}

/**
 * Asks every stream provider (StreamSources.streamCache, the decoded provider list) for the
 * title's links, side by side: StreamLinkFetcher with the provider's base URL, the media type and
 * the stream id (the TMDB cache key for providers that take one). The primary links are the
 * (version, url) pairs the providers give (StreamSources.audioTrackType's "dub" or "leg"), in
 * provider order, so the map built from them is by version, as a title's sources are; the app has
 * no extra source, so the second list is empty. Without a stream id nothing is asked.
 */
private suspend fun CoroutineScope.collectProviderLinks(
    mediaType: String,
    cacheKey: String,
    streamId: String?,
    @Suppress("UNUSED_PARAMETER") isSeries: Boolean,
    @Suppress("UNUSED_PARAMETER") season: Int,
    @Suppress("UNUSED_PARAMETER") ep: Int,
): Pair<List<Pair<String, String>>, List<Pair<String, String>>> {
    if (streamId == null) return Pair(emptyList(), emptyList())
    @Suppress("UNCHECKED_CAST")
    val providers = StreamSources.streamCache.value as List<Pair<String, String>>
    val perProvider = providers.map { (name, base) ->
        async(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            val fetch = StreamLinkFetcher(name, base, mediaType, streamId, cacheKey, null) as suspend (CoroutineScope) -> Any?
            runCatching { fetch(this) as List<Pair<String, String>> }.getOrDefault(emptyList())
        }
    }
    return Pair(perProvider.awaitAll().flatten(), emptyList())
}

private suspend fun loadProviderMap(
    tmdbId: Int,
    isSeries: Boolean,
    season: Int,
    ep: Int,
    cacheKey: String,
    mediaType: String
): Map<String, List<String>> {
    val imdbId = resolveImdbId(tmdbId, isSeries)
    // Series links are looked up per episode
    val streamId = if (imdbId != null && isSeries) "$imdbId:$season:$ep" else imdbId

    val (primaryLinks, extraLinks) = coroutineScope {
        collectProviderLinks(mediaType, cacheKey, streamId, isSeries, season, ep)
    }

    // A URL already seen under one provider is not added again under another; the first provider
    // keeps it.
    val seenUrls = LinkedHashSet<String>()
    val grouped = LinkedHashMap<String, MutableList<String>>()
    for ((provider, url) in primaryLinks) {
        if (seenUrls.add(url)) {
            grouped.getOrPut(provider) { ArrayList() }.add(url)
        }
    }
    val primary = grouped.mapValues { it.value.toList() }

    val extraUrls = LinkedHashSet<String>()
    val merged: Map<String, List<String>>
    if (extraLinks.isNotEmpty()) {
        val combined = LinkedHashMap<String, MutableList<String>>()
        for ((provider, urls) in primary) {
            combined[provider] = urls.toMutableList()
        }
        // Extra links are merged after the primary ones and skip only duplicates within the same
        // provider.
        for ((provider, url) in extraLinks) {
            extraUrls.add(url)
            val list = combined.getOrPut(provider) { ArrayList() }
            if (!list.contains(url)) {
                list.add(url)
            }
        }
        merged = combined
    } else {
        merged = primary
    }

    // Nothing is cached when the primary source returned no links, even if extra links exist.
    if (primary.isNotEmpty()) {
        val now = System.currentTimeMillis()
        // Only providers without links from the extra source are cached
        val cacheable = merged
            .filterValues { urls -> urls.none { it in extraUrls } }
            .filterValues { it.isNotEmpty() }
        StreamSources.responseCache[cacheKey] = Pair(now, cacheable)
    }
    return merged
}

suspend fun fetchProviderMap(
    tmdbId: Int,
    isSeries: Boolean,
    season: Int,
    ep: Int,
    cacheKey: String,
    mediaType: String
): Map<String, List<String>> {
    // Past 12 seconds the whole lookup is cancelled and an empty map is returned; nothing is
    // cached in that case.
    return withTimeoutOrNull(12_000L) {
        loadProviderMap(tmdbId, isSeries, season, ep, cacheKey, mediaType)
    } ?: emptyMap()
}

/**
 * The provider lookup in the form StreamSources.fetchTmdbDetails runs it with withContext
 * (the continuation of the compiled-lambda form is unused): kind 1 gives fetchProviderMap.
 */
class ImdbIdResolver(
    private val tmdbId: Int,
    private val isSeries: Boolean,
    private val season: Int,
    private val episode: Int,
    private val cacheKey: String,
    private val mediaType: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Byte,
) : suspend (CoroutineScope) -> Map<String, List<String>> {
    override suspend fun invoke(scope: CoroutineScope): Map<String, List<String>> = when (kind.toInt()) {
        1 -> fetchProviderMap(tmdbId, isSeries, season, episode, cacheKey, mediaType)
        else -> throw IllegalStateException("ImdbIdResolver kind $kind")
    }
}
