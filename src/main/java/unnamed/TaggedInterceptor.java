package unnamed;

/**
 * Interceptors of the app's OkHttp clients, picked by kind: 4 on the image client (ConfigProvider
 * kind 16) and 5 on the DNS-over-HTTPS client (kind 28). Both give a request that carries no
 * User-Agent the desktop-browser one every other request of the app sends.
 */
public final class TaggedInterceptor implements RequestInterceptor {
    static final String BROWSER_USER_AGENT =
            "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/18.0 Safari/605.1.15";

    public final byte kind;

    public TaggedInterceptor(byte kind) {
        // Only kinds 4 and 5 are known. Both behave the same, and the kind only records which
        // client it serves.
        switch (kind) {
            case 4:
            case 5:
                break;
            default:
                throw new IllegalArgumentException("unknown interceptor kind " + kind);
        }
        this.kind = kind;
    }

    @Override
    public HttpResponse intercept(InterceptorChain chain) {
        PlaylistRequest request = chain.request;
        // A User-Agent the caller already set is kept. Only a missing one gets the browser one.
        if (request.real.header("User-Agent") != null) {
            return chain.proceed(request);
        }
        RequestBuilder builder = request.newBuilder();
        builder.header("User-Agent", BROWSER_USER_AGENT);
        // Proceeds with a rebuilt request and leaves the original one unchanged.
        return chain.proceed(new PlaylistRequest(builder));
    }
}
