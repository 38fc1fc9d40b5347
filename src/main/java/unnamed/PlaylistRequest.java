package unnamed;

/** OkHttp Request look-alike: the request a RequestBuilder describes, built as a real OkHttp request. */
public final class PlaylistRequest {
    public final okhttp3.Request real;
    public final ParsedUrl url;

    public PlaylistRequest(RequestBuilder builder) {
        // OkHttp's method() rejects a body on GET and a missing body on POST, so method and body
        // must agree.
        this.real = new okhttp3.Request.Builder().url(builder.url.real).headers(builder.headers.build())
                .method(builder.method, builder.body).build();
        this.url = builder.url;
    }

    /**
     * Wraps an existing OkHttp request; the url wrapper is rebuilt from the request's own url.
     */
    PlaylistRequest(okhttp3.Request real) {
        this.real = real;
        this.url = new ParsedUrl(real.url());
    }

    /**
     * The builder starts from this request's values.
     */
    public RequestBuilder newBuilder() {
        return new RequestBuilder(real);
    }
}
