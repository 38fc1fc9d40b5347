package unnamed

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.Request
import org.json.JSONObject
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet

suspend fun resolveImdbId(tmdbId: Int, isSeries: Boolean): String? {
    // Cached ids are returned without a request; only non-blank ids get stored, so failures are
    // retried next time.
    return StreamSources.pendingRequests[tmdbId] ?: run {
        try {
            val type = if (isSeries) "tv" else "movie"
            val req = Request.Builder().url(
                "https://api.themoviedb.org/3/$type/$tmdbId/external_ids?api_key=YOUR_TMDB_API_KEY"
            ).header("Accept", "application/json").build()
            StreamSources.httpClient.newCall(req).execute().use { resp ->
                if (resp.isSuccessful) {
                    // A missing body parses an empty string, which throws and is caught, giving
                    // null.
                    JSONObject(resp.body?.string() ?: "").optString("imdb_id").takeIf { it.isNotBlank() }
                        ?.also { StreamSources.pendingRequests[tmdbId] = it }
                } else null
            }
        } catch (e: Exception) { null }
    }
}

private suspend fun loadProviderMap(
    tmdbId: Int,
    isSeries: Boolean,
    season: Int,
    ep: Int,
    cacheKey: String,
    title: String
): Map<String, List<String>> {
    val imdbId = resolveImdbId(tmdbId, isSeries)
    // Series links are looked up per episode
    val streamId = if (imdbId != null && isSeries) "$imdbId:$season:$ep" else imdbId

    val (primaryLinks, extraLinks) = coroutineScope {
        collectProviderLinks(title, cacheKey, streamId, isSeries, season, ep)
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
        StreamSources.providerCache[cacheKey] = Pair(now, cacheable)
    }
    return merged
}

suspend fun fetchProviderMap(
    tmdbId: Int,
    isSeries: Boolean,
    season: Int,
    ep: Int,
    cacheKey: String,
    title: String
): Map<String, List<String>> {
    // Past 12 seconds the whole lookup is cancelled and an empty map is returned; nothing is
    // cached in that case.
    return withTimeoutOrNull(12_000L) {
        loadProviderMap(tmdbId, isSeries, season, ep, cacheKey, title)
    } ?: emptyMap()
}
