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
    /**
     * Holds no state of its own; every member is static.
     */
    public static final ContentRepository INSTANCE = new ContentRepository();

    /** TV show id to its seasons (a List of SeasonInfo); only non-empty lists are kept. */
    public static final LinkedHashMap seasonsCache = new LinkedHashMap();
    /** "showId|seasonNumber" to that season's episodes (a List of TmdbEpisode). */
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

    /** Blocking: the details screen's data for a title (TitleDetails.fetch); null when TMDB has none. */
    public static TitleDetails fetchDetails(String title, boolean series, Integer id) {
        return TitleDetails.fetch(title, series, id);
    }

    /**
     * Blocking: the series' seasons (TmdbFetcher kind 1, cached in seasonsCache); season is the one
     * being watched, all are returned.
     */
    public static java.util.List<SeasonInfo> fetchSeasons(int tmdbId, int season) {
        try {
            // runBlocking holds the calling thread until the fetch coroutine ends.
            return (java.util.List<SeasonInfo>) kotlinx.coroutines.BuildersKt.runBlocking(
                    kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new TmdbFetcher(tmdbId, null, (byte) 1));
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers still see it. An empty list stands for no
            // seasons.
            Thread.currentThread().interrupt();
            return java.util.Collections.emptyList();
        }
    }

    /**
     * Blocking: TMDB's recommendations for the title that the catalogue holds (matched by TMDB id
     * and kind), in TMDB's order.
     */
    public static java.util.List<CatalogPick> fetchRecommendations(int tmdbId, android.content.Context context, boolean series) {
        java.util.ArrayList<CatalogPick> picks = new java.util.ArrayList<>();
        JSONObject json = fetchJson("https://api.themoviedb.org/3/" + (series ? "tv/" : "movie/") + tmdbId
                + "/recommendations?api_key=YOUR_TMDB_API_KEY&language=pt-BR");
        // A failed fetch or a missing results array gives an empty list, never null.
        org.json.JSONArray results = json != null ? json.optJSONArray("results") : null;
        java.util.List<Catalog.Entry> catalog = Catalog.entries(context);
        for (int i = 0; results != null && i < results.length(); i++) {
            JSONObject item = results.optJSONObject(i);
            // A non-object item gives an empty id. An item without "id" gives "0" from optInt.
            String id = item != null ? String.valueOf(item.optInt("id")) : "";
            for (Catalog.Entry entry : catalog) {
                // Ids are compared as text with the catalogue numbers. The first entry of the same
                // kind wins, so each result adds at most one pick.
                if (entry.series == series && id.equals(entry.number)) {
                    picks.add(new CatalogPick(CatalogTitle.of(entry)));
                    break;
                }
            }
        }
        return picks;
    }

    /** Refreshes the catalogue in the background (unforced), so later lookups see the current titles. */
    public static void preload(android.content.Context context) {
        ConfigLoader.refresh(context);
    }

    /**
     * Blocking: the panel details of a TMDB title (pt-BR), cached in detailCache by kind, id and
     * season: a film (/movie/id), a series (/tv/id), or one season of it (/tv/id/season/n, whose
     * episode count and synopsis replace the show's). Null for an unknown id (0 or less) or when
     * the show's details cannot be fetched. The favourite flag is the title's (shown name) entry
     * in FavoritesStore.
     */
    public static ContentInfo fetchInfo(int id, boolean series, Integer season) {
        if (id <= 0) {
            return null;
        }
        // Example keys: series 1399 season 2 gives "s|1399|2", film 550 gives "f|550". The season
        // part keeps each season's count and synopsis apart from the show's.
        String key = (series ? "s|" : "f|") + id + (season != null ? "|" + season : "");
        // The lock is released before fetching, so two callers may both fetch one key. The later
        // put wins.
        synchronized (detailCache) {
            Object cached = detailCache.get(key);
            if (cached instanceof ContentInfo) {
                return (ContentInfo) cached;
            }
        }
        String query = "?api_key=YOUR_TMDB_API_KEY&language=pt-BR";
        JSONObject details = fetchJson("https://api.themoviedb.org/3/" + (series ? "tv/" : "movie/") + id + query);
        // Failures are not cached, so the next call tries again.
        if (details == null) {
            return null;
        }
        // Films carry "title" and series carry "name", and likewise for the original-title fields.
        String shown = details.optString(series ? "name" : "title", "");
        String original = details.optString(series ? "original_name" : "original_title", "");
        java.util.ArrayList<String> genres = new java.util.ArrayList<>();
        org.json.JSONArray genreArray = details.optJSONArray("genres");
        for (int i = 0; genreArray != null && i < genreArray.length(); i++) {
            JSONObject genre = genreArray.optJSONObject(i);
            String name = genre != null ? genre.optString("name", "") : "";
            if (!name.isEmpty()) {
                genres.add(name);
            }
        }
        // Only series get an episode count. It is null when TMDB omits the field.
        Integer episodes = series && details.has("number_of_episodes") ? details.optInt("number_of_episodes") : null;
        String synopsis = details.optString("overview", "");
        if (series && season != null) {
            JSONObject seasonDetails = fetchJson("https://api.themoviedb.org/3/tv/" + id + "/season/" + season + query);
            // If the season fetch fails, the show's count and synopsis are kept rather than
            // failing the call.
            if (seasonDetails != null) {
                org.json.JSONArray seasonEpisodes = seasonDetails.optJSONArray("episodes");
                if (seasonEpisodes != null) {
                    episodes = seasonEpisodes.length();
                }
                String seasonOverview = seasonDetails.optString("overview", "");
                if (!seasonOverview.isEmpty()) {
                    synopsis = seasonOverview;
                }
            }
        }
        ContentInfo info = new ContentInfo(details.optDouble("vote_average", 0.0),
                original.isEmpty() || original.equals(shown) ? null : original, episodes,
                java.util.Collections.unmodifiableList(genres), synopsis, FavoritesStore.isFavorite(shown));
        synchronized (detailCache) {
            detailCache.put(key, info);
        }
        return info;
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
            // execute() runs the call on this thread.
            HttpResponse response = new PlaylistCall(HttpClients.getClient(), new PlaylistRequest(builder)).execute();
            try {
                // The finally block closes the response on this early return as well.
                if (!response.successful || response.body == null) {
                    return null;
                }
                String text = response.body.string();
                // Text that is not a JSON object throws JSONException, which the catch below turns
                // into null.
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
