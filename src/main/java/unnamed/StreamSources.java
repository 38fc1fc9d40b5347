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
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Provider names mapped to encoded strings; the values are kept encoded here and handled by
 * whatever reads this map.
 */
public final class StreamSources {
    public static final Map providers = ht0.i0(new Pair("Magnetflix",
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
        boolean isFrostStream = nq1.n0(baseUrl, "froststream", false);
        xi1 response;
        try {
            // FrostStream gets its own User-Agent; every other provider gets a desktop browser
            // string.
            String userAgent = isFrostStream ? "OnePlay-Matrix/3.3.9 Kodi" : "Mozilla/5.0 (Windows NT 10.0; Win64; x64)";
            o51 client = (o51) httpClient.a();
            m7 requestBuilder = new m7((byte) 5);
            requestBuilder.o(nq1.S0(baseUrl, '/') + "/stream/" + type + "/" + id + ".json");
            requestBuilder.h("Accept", "application/json");
            requestBuilder.h("User-Agent", userAgent);
            vh1 request = new vh1(requestBuilder);
            response = new ge1(client, request).e();
        } catch (Exception e) {
            return f30.j;
        }

        try {
            ArrayList streams = null;
            try {
                if (response.y) {
                    zi1 body = response.p;
                    if (body != null) {
                        String json = body.e();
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
                zs.e(response, error);
                // The response is closed before rethrowing, and the outer catch turns the error
                // into the fallback.
                throw error;
            }
            response.close();
            // A reply with no "streams" array gives the fallback, while an array with no usable
            // entries gives an empty list.
            if (streams == null) {
                return f30.j;
            }
            return streams;
        } catch (Exception e) {
            return f30.j;
        }
    }

    // "dub" when the stream text mentions dubbed or Portuguese audio, otherwise "leg"
    public static String audioTrackType(JSONObject stream) {
        // Matching is case-insensitive over name, title and description joined by spaces; both
        // accented and plain spellings of the language are checked.
        String text = (stream.optString("name") + " " + stream.optString("title") + " " + stream.optString("description"))
                .toLowerCase(Locale.ROOT);
        if (!nq1.n0(text, "dub", false) && !nq1.n0(text, "dual", false) && !nq1.n0(text, "nacional", false)
                && !nq1.n0(text, "portugu\u00eas", false) && !nq1.n0(text, "portugues", false) && !nq1.n0(text, "pt-br", false)) {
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
            g30 empty = g30.j;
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

            CoroutineDispatcher dispatcher = Dispatchers2.a;
            return CoroutineBuilders.d0(DispatcherProvider.l, new ImdbIdResolver(tmdbId, isSeries, season, episode, cacheKey, mediaType, null, (byte) 1), continuation);
        }
    }

}
