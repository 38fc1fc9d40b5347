package unnamed;

import okhttp3.OkHttpClient;

/**
 * The app's one shared HTTP client, the one ConfigProvider kind 28 builds (bundled-roots TLS, DNS
 * over HTTPS, the host rewrite and User-Agent interceptors, redirects, 15 s read and 30 s write):
 * shared() for the Kotlin side, getClient() for the Java side.
 */
public final class HttpClients {
    /**
     * Built once, during class initialization, which the JVM runs once and thread-safely. If it
     * fails, this class cannot be used at all.
     */
    private static final HttpClient CLIENT = (HttpClient) new ConfigProvider((byte) 28).execute();
    private static final OkHttpClient SHARED = CLIENT.real;

    private HttpClients() {
    }

    public static OkHttpClient shared() {
        return SHARED;
    }

    public static HttpClient getClient() {
        return CLIENT;
    }
}
