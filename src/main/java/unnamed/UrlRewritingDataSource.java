/*
 * Wraps a ByteSource and may replace the request URL before delegating open; reads, headers, the
 * URI and transfer listeners pass straight through. open first resolves play-page URLs on one
 * fixed host by fetching the page and extracting the first STREAM_URLS entry, and caches the
 * result in StreamResolver.cache. It may then remap the target path, when the configured base URL
 * carries a url= query parameter and the target shares the base's scheme and authority but not its
 * path. In that case the target path moves from the base's directory onto the directory of the
 * decoded url= origin.
 */
package unnamed;

import android.net.Uri;
import android.os.SystemClock;

import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.Result.Failure;

public final class UrlRewritingDataSource implements ByteSource {
    /**
     * Set just before upstream.open, so it is true even if that call throws. close forwards only
     * while it is set, and at most once per open.
     */
    public boolean opened;
    public final RewriteConfig config;
    public final ByteSource upstream;

    public UrlRewritingDataSource(ByteSource dataSource, RewriteConfig rewriteConfig) {
        this.upstream = dataSource;
        this.config = rewriteConfig;
    }

    @Override // unnamed.DataSource
    public final void close() throws IOException {
        if (this.opened) {
            this.opened = false;
            this.upstream.close();
        }
    }

    @Override // unnamed.DataSource
    public final Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override // unnamed.DataSource
    public final Uri getUri() {
        Uri uri = this.upstream.getUri();
        if (uri == null) {
            return null;
        }
        return uri;
    }

    @Override // unnamed.DataSource
    public final long open(DataSpec dataSpec) throws IOException {
        DataSpec rewritten = dataSpec;
        RewriteRules rewriteRules = this.config.rules;
        String url = dataSpec.uri.toString();
        String resolved;
        resolve: {
            if (StringUtils.contains(url, "dadinhodetapioca.fun/play/", true)) {
                // elapsedRealtime is monotonic, so a cache entry's age is unaffected by wall-clock
                // changes.
                long now = SystemClock.elapsedRealtime();
                ConcurrentHashMap cache = StreamResolver.cache;
                // The cache key is the full play URL, and the value pairs the fetch time with the
                // extracted stream URL.
                Pair2 cached = (Pair2) cache.get(url);
                if (cached != null) {
                    long cachedAt = ((Number) cached.first).longValue();
                    resolved = (String) cached.second;
                    // Cached stream URLs stay valid for 90 minutes
                    if (now - cachedAt < 5400000L) {
                        break resolve;
                    }
                }
                try {
                    RequestBuilder requestBuilder = new RequestBuilder((byte) 5);
                    requestBuilder.url(url);
                    requestBuilder.header("Referer", "https://rdcanais.org/");
                    requestBuilder.header("User-Agent",
                            "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/18.0 Safari/605.1.15");
                    PlaylistRequest request = new PlaylistRequest(requestBuilder);
                    HttpClient client = StreamResolver.client();
                    HttpResponse response = new PlaylistCall(client, request).execute();
                    String streamUrl = null;
                    try {
                        if (response.successful) {
                            ResponseBody body = response.body;
                            if (body != null) {
                                String html = body.string();
                                if (html != null) {
                                    // Captures the first double-quoted string in the STREAM_URLS
                                    // array. For example, STREAM_URLS = ["a\/b.m3u8"] yields
                                    // a\/b.m3u8, which the next line unescapes to a/b.m3u8.
                                    Pattern pattern = Pattern.compile("STREAM_URLS\\s*=\\s*\\[\\s*\"([^\"]+)\"");
                                    Matcher matcher = pattern.matcher(html);
                                    MatchResultImpl match = MatcherUtils.findFrom(matcher, 0, html);
                                    if (match != null) {
                                        streamUrl = StringUtils.replace((String) match.getMatches().get(1), "\\/", "/");
                                        // Only successful extractions are cached; a failed lookup
                                        // is retried on every open.
                                        cache.put(url, new Pair2(now, streamUrl));
                                    }
                                }
                            }
                        }
                    } catch (Throwable t) {
                        // The response is closed with the failure attached and the failure
                        // rethrown. Exceptions then reach the outer catch, and Errors propagate
                        // out of open.
                        DisposedMarkers.closeFinally(response, t);
                        throw t;
                    }
                    response.close();
                    if (streamUrl != null) {
                        resolved = streamUrl;
                        break resolve;
                    }
                } catch (Exception e) {
                    // fall back to the original URL
                }
            }
            // Reached by non-matching URLs, expired entries whose refetch failed, and pages
            // without a match.
            resolved = url;
        }
        String baseUrl = rewriteRules.baseUrl;
        Object baseResult;
        try {
            baseResult = URI.create(baseUrl);
        } catch (Throwable e) {
            baseResult = new Failure(e);
        }
        // URI.create throws on malformed input, which is wrapped and turned into null here, so an
        // unparseable base or target makes the remap a no-op.
        URI baseUri = (URI) (baseResult instanceof Failure ? null : baseResult);
        if (baseUri != null) {
            Object targetResult;
            try {
                targetResult = URI.create(resolved);
            } catch (Throwable e) {
                targetResult = new Failure(e);
            }
            URI targetUri = (URI) (targetResult instanceof Failure ? null : targetResult);
            if (targetUri != null) {
                String basePath = baseUri.getRawPath();
                if (basePath != null) {
                    String targetPath = targetUri.getRawPath();
                    // The remap happens only for a target on the base's scheme and authority but
                    // with a different path.
                    if (targetPath != null && !targetPath.equals(basePath) && Intrinsics.areEqual(baseUri.getScheme(), targetUri.getScheme())
                            && Intrinsics.areEqual(baseUri.getRawAuthority(), targetUri.getRawAuthority())) {
                        String query = baseUri.getRawQuery();
                        if (query != null) {
                            Iterator parts = StringUtils.splitChars(query, new char[]{'&'}).iterator();
                            Object part;
                            // Finds the first &-separated query part starting with url=. If there
                            // is none, the URL stays as it is.
                            do {
                                if (!parts.hasNext()) {
                                    part = null;
                                    break;
                                }
                                part = parts.next();
                            } while (!StringUtils.startsWith((String) part, "url=", false));
                            String urlParam = (String) part;
                            if (urlParam != null) {
                                String encodedOrigin = kotlin.text.StringsKt.substringAfter(urlParam, "url=", urlParam);
                                Object originResult;
                                try {
                                    // The text after url= is URL-decoded as UTF-8 before it is
                                    // parsed as the origin URI.
                                    originResult = URI.create(URLDecoder.decode(encodedOrigin, StandardCharsets.UTF_8.name()));
                                } catch (Throwable e) {
                                    originResult = new Failure(e);
                                }
                                URI originUri = (URI) (originResult instanceof Failure ? null : originResult);
                                if (originUri != null) {
                                    String originPath = originUri.getRawPath();
                                    if (originPath != null) {
                                        // Each directory keeps everything up to and including the
                                        // last slash. A path with no slash gives "/".
                                        String baseDir = kotlin.text.StringsKt.substringBeforeLast(basePath, '/', "").concat("/");
                                        String originDir = kotlin.text.StringsKt.substringBeforeLast(originPath, '/', "").concat("/");
                                        // Map paths under the base directory onto the directory of the original URL
                                        if (StringUtils.startsWith(targetPath, baseDir, false)) {
                                            // Example: base path /proxy/index.m3u8, origin path
                                            // /live/ch/index.m3u8 and target /proxy/seg1.ts give
                                            // baseDir /proxy/ and originDir /live/ch/. The new
                                            // path is /live/ch/seg1.ts, on the target's own scheme
                                            // and authority.
                                            String newPath = originDir.concat(kotlin.text.StringsKt.removePrefix(targetPath, baseDir));
                                            StringBuilder builder = new StringBuilder();
                                            builder.append(targetUri.getScheme());
                                            builder.append("://");
                                            builder.append(targetUri.getRawAuthority());
                                            builder.append(newPath);
                                            // The target's raw query and fragment are kept
                                            // unchanged.
                                            String targetQuery = targetUri.getRawQuery();
                                            if (targetQuery != null) {
                                                builder.append('?');
                                                builder.append(targetQuery);
                                            }
                                            String fragment = targetUri.getRawFragment();
                                            if (fragment != null) {
                                                builder.append('#');
                                                builder.append(fragment);
                                            }
                                            resolved = builder.toString();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A new DataSpec is built only when the URL changed, and every other field is copied from
        // the incoming spec.
        if (!resolved.equals(url)) {
            Uri uri = Uri.parse(resolved);
            rewritten = new DataSpec(uri, dataSpec.httpMethod, dataSpec.httpBody, dataSpec.httpRequestHeaders, dataSpec.position, dataSpec.length, dataSpec.key, dataSpec.flags);
        }
        this.opened = true;
        // Returns whatever upstream.open returns for the possibly rewritten spec.
        return this.upstream.open(rewritten);
    }

    @Override // unnamed.DataSource
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        return this.upstream.read(buffer, offset, length);
    }

    @Override // unnamed.DataSource
    public final void addTransferListener(NetworkStateTracker networkStateTracker) {
        networkStateTracker.getClass();
        this.upstream.addTransferListener(networkStateTracker);
    }
}
