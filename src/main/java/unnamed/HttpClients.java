package unnamed;

import okhttp3.OkHttpClient;

/** The app's one shared OkHttp client: shared() for the Kotlin side, getClient() for the Java side. */
public final class HttpClients {
    private static final OkHttpClient SHARED = new OkHttpClient();
    private static final HttpClient CLIENT = new HttpClient(SHARED);

    private HttpClients() {
    }

    public static OkHttpClient shared() {
        return SHARED;
    }

    public static HttpClient getClient() {
        return CLIENT;
    }
}
