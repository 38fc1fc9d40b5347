package unnamed;

/**
 * The url a stream was opened through (a proxy url whose "url=" query parameter holds the
 * original playlist url): UrlRewritingDataSource maps the paths under its directory back onto the
 * directory of the original.
 */
public final class RewriteRules {
    public final String baseUrl;

    /**
     * baseUrl is the proxy url as it was opened, with its url= parameter still in it.
     */
    public RewriteRules(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
