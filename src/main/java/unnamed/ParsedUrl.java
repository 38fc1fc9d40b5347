/*
 * Copies the wrapped HttpUrl's scheme, host and port into fields at construction; newBuilder and
 * toString forward to it.
 */
package unnamed;

import okhttp3.HttpUrl;

/** OkHttp HttpUrl look-alike with the parts the callers read as fields. */
public final class ParsedUrl {
    public final HttpUrl real;
    public final String scheme;
    public final String host;
    public final int port;

    public ParsedUrl(HttpUrl real) {
        this.real = real;
        this.scheme = real.scheme();
        this.host = real.host();
        // HttpUrl gives the scheme's default port, such as 443 for https, when none is written.
        this.port = real.port();
    }

    public UrlBuilder newBuilder() {
        return new UrlBuilder(real.newBuilder());
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
