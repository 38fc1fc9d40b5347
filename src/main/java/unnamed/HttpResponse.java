/*
 * The status, message, headers and success flag are read from the OkHttp response once, at
 * construction, and its request and body are wrapped. Closing goes to the wrapped response.
 */
package unnamed;

import java.io.Closeable;
import okhttp3.Headers;

/** OkHttp Response look-alike with the parts the callers read as fields. */
public final class HttpResponse implements Closeable {
    public final okhttp3.Response real;
    public final PlaylistRequest request;
    public final int code;
    public final String message;
    public final Headers headers;
    public final ResponseBody body;
    public boolean successful;

    public HttpResponse(okhttp3.Response real) {
        this.real = real;
        this.request = new PlaylistRequest(real.request());
        this.code = real.code();
        this.message = real.message();
        this.headers = real.headers();
        // A response without a body gives a null body field rather than a wrapper.
        this.body = real.body() == null ? null : new ResponseBody(real.body());
        this.successful = real.isSuccessful();
    }

    /**
     * The builder starts from the real response and reuses the request already wrapped here.
     */
    public ResponseBuilder newBuilder() {
        return new ResponseBuilder(real.newBuilder(), request);
    }

    @Override
    public void close() {
        real.close();
    }
}
