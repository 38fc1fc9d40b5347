package unnamed;

import okhttp3.HttpUrl;

/** OkHttp HttpUrl.Builder look-alike. */
public final class UrlBuilder {
    /**
     * parse() replaces this builder outright; host() and build() act on whichever builder is
     * current.
     */
    private HttpUrl.Builder real;

    public UrlBuilder() {
        this.real = new HttpUrl.Builder();
    }

    /**
     * Keeps the given builder itself, so changes made here and by its other holders affect the
     * same builder.
     */
    UrlBuilder(HttpUrl.Builder real) {
        this.real = real;
    }

    /** Parses input, relative to base when one is given; throws IllegalArgumentException when it is not a URL. */
    public UrlBuilder parse(ParsedUrl base, String input) {
        // HttpUrl.get throws IllegalArgumentException on a bad absolute URL. resolve returns null
        // instead, which the check below turns into the same exception.
        HttpUrl parsed = base == null ? HttpUrl.get(input) : base.real.resolve(input);
        if (parsed == null) {
            throw new IllegalArgumentException("Invalid URL: " + input);
        }
        this.real = parsed.newBuilder();
        return this;
    }

    public UrlBuilder host(String host) {
        real.host(host);
        return this;
    }

    public ParsedUrl build() {
        return new ParsedUrl(real.build());
    }
}
