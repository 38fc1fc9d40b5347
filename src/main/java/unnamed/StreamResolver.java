package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Resolves the player pages of a stream host to the stream url inside them
 * (UrlRewritingDataSource): the resolved urls by page url, each as a Pair2 of the elapsedRealtime
 * it was resolved at and the url, and the HTTP client the pages are fetched with.
 */
public final class StreamResolver {
    public static final StreamResolver INSTANCE = new StreamResolver();
    /**
     * Keyed by page url and shared by all callers. ConcurrentHashMap lets resolves on several
     * threads read and store without a lock.
     */
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();

    private StreamResolver() {
    }

    /** The stream providers' client (follows redirects, 6 s read). */
    public static HttpClient client() {
        // Every call hands back the client that StreamSources holds.
        return (HttpClient) StreamSources.httpClient.getValue();
    }
}
