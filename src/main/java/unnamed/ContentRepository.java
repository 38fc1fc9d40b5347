package unnamed;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * The TMDB catalogue repository: the one blocking JSON GET every TMDB caller goes through
 * (fetchJson, also used under the name TmdbClient.fetchJson) and the in-memory caches of what it
 * fetched. Each cache is a map that its users lock while they read or write it; FastApp.onTrimMemory
 * clears all four under the names listCache, pageCache, searchCache and detailCache.
 */
public final class ContentRepository {
    public static final ContentRepository INSTANCE = new ContentRepository();

    /** TV show id to its seasons (a List of SeasonInfo); only non-empty lists are kept. */
    public static final LinkedHashMap seasonsCache = new LinkedHashMap();
    /** "showId|seasonNumber" to that season's episodes (a List of Episode). */
    public static final LinkedHashMap seasonCache = new LinkedHashMap();
    /** TMDB person id to the PersonDetails shown on the actor screen. */
    public static final LinkedHashMap personCache = new LinkedHashMap();
    /** Item key to the details shown for it. */
    public static final LinkedHashMap detailCache = new LinkedHashMap();

    /** seasonsCache under the name FastApp clears it by. */
    public static final LinkedHashMap listCache = seasonsCache;
    /** seasonCache under the name FastApp clears it by. */
    public static final LinkedHashMap pageCache = seasonCache;
    /** personCache under the name FastApp clears it by. */
    public static final LinkedHashMap searchCache = personCache;

    private ContentRepository() {
    }

    /**
     * GETs url on the app's shared HTTP client, on the calling thread, and parses the body as a
     * JSON object. Any failure gives null: no connection, a status outside 2xx, an empty body or
     * text that is not a JSON object.
     */
    public static JSONObject fetchJson(String url) {
        try {
            RequestBuilder builder = new RequestBuilder((byte) 5);
            builder.url(url);
            builder.header("Accept", "application/json");
            HttpResponse response = new PlaylistCall(HttpClients.getClient(), new PlaylistRequest(builder)).execute();
            try {
                if (!response.successful || response.body == null) {
                    return null;
                }
                String text = response.body.string();
                return text == null || text.isEmpty() ? null : new JSONObject(text);
            } finally {
                response.close();
            }
        } catch (Exception e) {
            // IOException arrives unchecked through the HTTP look-alikes; JSONException and bad
            // URLs (IllegalArgumentException) land here as well.
            return null;
        }
    }
}
