package unnamed;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

/**
 * OkHttp Request.Builder look-alike (kind 5, the only kind its callers build): url, method, headers
 * and body, read back by PlaylistRequest.
 */
public final class RequestBuilder {
    public ParsedUrl url;
    /**
     * Stays GET with no body until method() is called.
     */
    public String method = "GET";
    public RequestBody body;
    public final Headers.Builder headers;

    public RequestBuilder(byte kind) {
        this.headers = new Headers.Builder();
    }

    /**
     * Copies an existing request. The headers go into a new mutable builder, so later header()
     * calls leave that request untouched.
     */
    RequestBuilder(okhttp3.Request request) {
        this.url = new ParsedUrl(request.url());
        this.method = request.method();
        this.body = request.body();
        this.headers = request.headers().newBuilder();
    }

    public RequestBuilder url(String url) {
        // HttpUrl.get throws IllegalArgumentException on a malformed url.
        this.url = new ParsedUrl(HttpUrl.get(url));
        return this;
    }

    /** Sets the header, replacing any value it had. */
    public RequestBuilder header(String name, String value) {
        headers.set(name, value);
        return this;
    }

    public RequestBuilder method(String method, RequestBody body) {
        this.method = method;
        this.body = body;
        return this;
    }

    public PlaylistRequest build() {
        return new PlaylistRequest(this);
    }
}
