package unnamed;

/** OkHttp Response.Builder look-alike: the request field is the one the built response reports. */
public final class ResponseBuilder {
    private final okhttp3.Response.Builder real;
    public PlaylistRequest request;

    ResponseBuilder(okhttp3.Response.Builder real, PlaylistRequest request) {
        this.real = real;
        this.request = request;
    }

    /**
     * The request field is read only when build runs, so a request assigned after construction
     * still ends up in the built response.
     */
    public HttpResponse build() {
        return new HttpResponse(real.request(request.real).build());
    }
}
