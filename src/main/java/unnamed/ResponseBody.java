/*
 * Passes each call through to a wrapped okhttp3 body. string() rethrows IOException through
 * HttpClient.rethrow, so callers need no throws clause.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import okio.BufferedSource;

/** OkHttp ResponseBody look-alike over the real body: read once, as text or as a stream. */
public final class ResponseBody implements Closeable {
    public final okhttp3.ResponseBody real;

    public ResponseBody(okhttp3.ResponseBody real) {
        this.real = real;
    }

    public String string() {
        try {
            return real.string();
        } catch (IOException e) {
            throw HttpClient.rethrow(e);
        }
    }

    /**
     * Same as string(), and consumes the body the same way.
     */
    public String readText() {
        return string();
    }

    public long contentLength() {
        return real.contentLength();
    }

    public BufferedSource source() {
        return real.source();
    }

    @Override
    public void close() {
        real.close();
    }
}
