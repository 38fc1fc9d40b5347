package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;
import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.coroutines.Continuation;

/**
 * Provider names mapped to encoded strings; the values are kept encoded here and handled by
 * whatever reads this map.
 */
public final class StreamSources {
    public static final Map providers = kotlin.collections.MapsKt.mapOf(new Pair("Magnetflix",
            "Mi4uKilgdXU3Oz00Py48NjMidDw2MyI4KHQ1NDYzND91Ky87NjMuMz8pZ24xdmtqYmoqdm1oaip2KT4mOy8+MzVnPi84Njs+NXY2Pz0/ND47PjUmOTsuOzY1PSlnKjUqLzY7KD8pBTc1LDM/dio1Ki82Oyg/KQUpPygzPyl2KD85PzQuPykFKT8oLDM+NSgFNzUsMz92KD85PzQuPykFKT8oLDM+NSgFKT8oMz8pdj83OzYuOwU3NSwzP3Y/Nzs2LjsFKT8oMz8p"),
            new Pair("FenixFlix", "Mi4uKilgdXU8PzQzIjw2MyJ0PD80MyIyLzh0NTQ2MzQ/"),
            new Pair("FrostStream", "Mi4uKilgdXU8KDUpLikuKD87N3Q5NjUvLi4/Ozd0OTU3"),
            new Pair("Hollymovies", "Mi4uKilgdXU/Nzg/Pio2OyM/KGh0IiMg"));
    public static final Logger streamCache;
    public static final Logger httpClient;
    public static final ConcurrentHashMap responseCache;
    public static final ConcurrentHashMap lookupCache;

    static {
        // Each Logger wraps a factory; the byte argument picks what the factory builds.
        LazyFactory streamFactory = new LazyFactory((byte) 2);
        streamCache = new Logger(streamFactory);

        LazyFactory clientFactory = new LazyFactory((byte) 3);
        httpClient = new Logger(clientFactory);

        responseCache = new ConcurrentHashMap();
        lookupCache = new ConcurrentHashMap();
    }

    /**
     * Any failure, whether in the request, a non-success status, a missing body or bad JSON,
     * yields the f30.j fallback instead of throwing.
     */
    public static List fetchStreams(String baseUrl, String type, String id) {
        boolean isFrostStream = StringUtils.contains(baseUrl, "froststream", false);
        HttpResponse response;
        try {
            // FrostStream gets its own User-Agent; every other provider gets a desktop browser
            // string.
            String userAgent = isFrostStream ? "OnePlay-Matrix/3.3.9 Kodi" : "Mozilla/5.0 (Windows NT 10.0; Win64; x64)";
            HttpClient client = (HttpClient) httpClient.getValue();
            RequestBuilder requestBuilder = new RequestBuilder((byte) 5);
            requestBuilder.url(kotlin.text.StringsKt.trimEnd(baseUrl, '/') + "/stream/" + type + "/" + id + ".json");
            requestBuilder.header("Accept", "application/json");
            requestBuilder.header("User-Agent", userAgent);
            PlaylistRequest request = new PlaylistRequest(requestBuilder);
            response = new PlaylistCall(client, request).execute();
        } catch (Exception e) {
            return kotlin.collections.CollectionsKt.emptyList();
        }

        try {
            ArrayList streams = null;
            try {
                if (response.successful) {
                    ResponseBody body = response.body;
                    if (body != null) {
                        String json = body.string();
                        if (json != null) {
                            JSONArray array = new JSONObject(json).optJSONArray("streams");
                            if (array != null) {
                                streams = new ArrayList();
                                int length = array.length();
                                for (int i = 0; i < length; i++) {
                                    JSONObject stream = array.optJSONObject(i);
                                    if (stream != null) {
                                        String url = stream.optString("url");
                                        // An empty or absent "url" is treated like a missing one,
                                        // so that entry is dropped.
                                        if (url.length() <= 0) {
                                            url = null;
                                        }
                                        if (url != null) {
                                            String label = audioTrackType(stream);
                                            streams.add(new Pair(label, url));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Throwable error) {
                // closes the response, keeping the original failure
                DisposedMarkers.closeFinally(response, error);
                // The response is closed before rethrowing, and the outer catch turns the error
                // into the fallback.
                throw error;
            }
            response.close();
            // A reply with no "streams" array gives the fallback, while an array with no usable
            // entries gives an empty list.
            if (streams == null) {
                return kotlin.collections.CollectionsKt.emptyList();
            }
            return streams;
        } catch (Exception e) {
            return kotlin.collections.CollectionsKt.emptyList();
        }
    }

    // "dub" when the stream text mentions dubbed or Portuguese audio, otherwise "leg"
    public static String audioTrackType(JSONObject stream) {
        // Matching is case-insensitive over name, title and description joined by spaces; both
        // accented and plain spellings of the language are checked.
        String text = (stream.optString("name") + " " + stream.optString("title") + " " + stream.optString("description"))
                .toLowerCase(Locale.ROOT);
        if (!StringUtils.contains(text, "dub", false) && !StringUtils.contains(text, "dual", false) && !StringUtils.contains(text, "nacional", false)
                && !StringUtils.contains(text, "portugu\u00eas", false) && !StringUtils.contains(text, "portugues", false) && !StringUtils.contains(text, "pt-br", false)) {
            return "leg";
        }
        return "dub";
    }

    /**
     * Returns the cached map when it is fresh, g30.j for a non-positive id, or else the result of
     * a coroutine that resolves the details.
     */
    public static Object fetchTmdbDetails(int tmdbId, boolean isSeries, int season, int episode, Continuation continuation) {
        if (tmdbId <= 0) {
            Map empty = EmptyMap.INSTANCE;
            return empty;
        } else {
            String cacheKey;
            if (isSeries) {
                // Series keys include season and episode, for example "tmdb:42:1:3"; movie keys
                // carry only the id.
                cacheKey = "tmdb:" + tmdbId + ":" + season + ":" + episode;
            } else {
                cacheKey = Messages.concatInt(tmdbId, "tmdb:");
            }

            Pair cached = (Pair) responseCache.get(cacheKey);

            if (cached != null) {
                long cachedAt = ((Number) cached.getFirst()).longValue();
                Map cachedDetails = (Map) cached.getSecond();
                // Cached entries stay valid for 300000 ms, which is 5 minutes. Older entries are
                // refetched here but not removed.
                if (System.currentTimeMillis() - cachedAt < 300000L) {
                    return cachedDetails;
                }
            }

            String mediaType;
            if (isSeries) {
                mediaType = "series";
            } else {
                mediaType = "movie";
            }

            return kotlinx.coroutines.BuildersKt.withContext(Dispatchers.IO, new ImdbIdResolver(tmdbId, isSeries, season, episode, cacheKey, mediaType, null, (byte) 1), continuation);
        }
    }

}
