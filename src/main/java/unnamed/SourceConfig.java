package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * The episode-page stream source of FetchStreamsCoroutine: its endpoints by name ("base" the
 * site, "resolve" and "source" the two JSON steps that turn a page's ticket into a video url),
 * the HTTP client it uses and its JSON POST.
 *
 * <p>No endpoint value is in the code: the map starts empty and is filled by whoever configures
 * the source (a stand-in's address in a run). Until then FetchStreamsCoroutine's lookup of "base"
 * fails before any request, as it is written to.
 */
public final class SourceConfig {
    public static final Map<String, String> endpoints = new ConcurrentHashMap<>();
    /** The client of the stream providers (follows redirects, 6 s read). */
    public static final Logger clientHolder = StreamSources.httpClient;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/126.0.0.0 Safari/537.36";

    private SourceConfig() {
    }

    /**
     * An endpoint value as a url: an absolute http(s) url stays as it is (without a trailing '/'); a
     * path is taken relative to the "base" endpoint.
     */
    public static String resolveEndpoint(String value) {
        String trimmed = value.trim();
        if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
            return kotlin.text.StringsKt.trimEnd(trimmed, '/');
        }
        String base = endpoints.get("base");
        if (base == null || !(base.startsWith("http://") || base.startsWith("https://"))) {
            throw new IllegalStateException("endpoint sem base: " + value);
        }
        return kotlin.text.StringsKt.trimEnd(base.trim(), '/') + "/" + kotlin.text.StringsKt.trimStart(trimmed, '/');
    }

    /** The page of an episode: base/title/episode. */
    public static String buildPageUrl(String episodeSlug, String titleSlug) {
        String base = resolveEndpoint(java.util.Objects.requireNonNull(endpoints.get("base")));
        return base + "/" + titleSlug + "/" + episodeSlug;
    }

    /**
     * POSTs body as JSON to url (with the page as Referer) and returns the reply's JSON object; null
     * for a failed status, an empty body or a reply that is not a JSON object.
     */
    public static JSONObject postJson(String url, JSONObject body, String referer) {
        HttpClient client = (HttpClient) clientHolder.get();
        RequestBuilder builder = new RequestBuilder((byte) 5);
        builder.url(url);
        builder.header("User-Agent", USER_AGENT);
        builder.header("Accept", "application/json");
        builder.header("Referer", referer);
        builder.method("POST", RequestBody.create(body.toString(), JSON));
        HttpResponse response = new PlaylistCall(client, new PlaylistRequest(builder)).execute();
        try {
            if (!response.successful || response.body == null) {
                return null;
            }
            String text = response.body.string();
            if (text == null || text.isEmpty()) {
                return null;
            }
            try {
                return new JSONObject(text);
            } catch (org.json.JSONException e) {
                return null;
            }
        } finally {
            response.close();
        }
    }
}
