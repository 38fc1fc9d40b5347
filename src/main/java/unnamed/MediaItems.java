package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.FrameworkMediaDrm;
import androidx.media3.exoplayer.drm.LocalMediaDrmCallback;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The media sources of the live channels and of the VOD player. A source plays with its own referer
 * and user agent (the stream host's pages need them) and, with a key id and key, with ClearKey
 * protection. URLs on the "streams.example" host are player pages: resolveUrl (the phone remote's
 * state) fetches the page with the fixed referer https://streams.example/ and takes the first entry
 * of its STREAM_URLS list, kept in the page cache StreamResolver.cache.
 */
public final class MediaItems {
    public static final String PROXIED_HOST = "streams.example";
    public static final String PROXIED_REFERER = "https://streams.example/";
    private static final String USER_AGENT = "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/18.0 Safari/605.1.15";
    /**
     * Captures the first double-quoted string after "STREAM_URLS = [". Whitespace is allowed
     * around "=" and "[", but not a quote inside the value.
     */
    private static final Pattern STREAM_URLS = Pattern.compile("STREAM_URLS\\s*=\\s*\\[\\s*\"([^\"]+)\"");

    private MediaItems() {
    }

    public static MediaSource createSource(Context context, SourceInfo source) {
        DefaultMediaSourceFactory factory = sourceFactory(context, source.url, source.referer, source.userAgent);
        // ClearKey is set up only when both key id and key are given. With either one missing,
        // this factory adds no DRM session manager.
        if (source.keyId != null && source.key != null) {
            DrmSessionManager drm = new DefaultDrmSessionManager.Builder()
                    .setUuidAndExoMediaDrmProvider(C.CLEARKEY_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
                    .build(new LocalMediaDrmCallback(clearKeyResponse(source.keyId, source.key)));
            // Every item created by this factory shares this one DRM session manager.
            factory.setDrmSessionManagerProvider(mediaItem -> drm);
        }
        return factory.createMediaSource(MediaItem.fromUri(source.url));
    }

    /**
     * The media sources of the stream at url, with its referer and user agent (or the defaults): their data loads
     * through UrlRewritingDataSource (player pages resolved, paths under url mapped back) over media3's
     * OkHttpDataSource on the app's client; local files (subtitles) are read as they are.
     */
    static DefaultMediaSourceFactory sourceFactory(Context context, String url, String sourceReferer, String sourceUserAgent) {
        boolean proxied = StringUtils.containsText(url, PROXIED_HOST, true);
        // URLs on the proxied host always use PROXIED_REFERER, replacing any referer of the
        // source.
        String referer = proxied ? PROXIED_REFERER : sourceReferer;
        String userAgent = sourceUserAgent != null ? sourceUserAgent : USER_AGENT;
        Map<String, String> headers = new HashMap<>();
        // Without a referer, neither a Referer nor an Origin header is sent.
        if (referer != null) {
            headers.put("Referer", referer);
            // Origin is the referer cut down to scheme and authority, with path and query dropped
            // (originOf).
            headers.put("Origin", originOf(referer));
        }
        OkHttpDataSource.Factory http = new OkHttpDataSource.Factory(HttpClients.shared())
                .setUserAgent(userAgent)
                .setDefaultRequestProperties(headers);
        RewriteConfig config = new RewriteConfig(new RewriteRules(url));
        // Each data source wraps a fresh OkHttp source. The rewrite config is shared by all of
        // them.
        DataSource.Factory streams = () -> new StreamDataSource(http.createDataSource(), config);
        // DefaultDataSource hands network URIs to the stream sources and reads local ones itself.
        return new DefaultMediaSourceFactory(context).setDataSourceFactory(new DefaultDataSource.Factory(context, streams));
    }

    /** The VOD player's media sources: each item's as a stream of its URL with the default referer and user agent. */
    public static MediaSource.Factory vodSources(Context context) {
        return new MediaSource.Factory() {
            @Override
            public MediaSource.Factory setDrmSessionManagerProvider(DrmSessionManagerProvider provider) {
                return this;
            }

            @Override
            public MediaSource.Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy policy) {
                return this;
            }

            @Override
            public int[] getSupportedTypes() {
                // Reports the types of a DefaultMediaSourceFactory, since createMediaSource builds
                // one for each item.
                return new DefaultMediaSourceFactory(context).getSupportedTypes();
            }

            @Override
            public MediaSource createMediaSource(MediaItem item) {
                // The item must carry a local configuration with a URI. Each item gets its own
                // factory, keyed on that URI.
                return sourceFactory(context, item.localConfiguration.uri.toString(), null, null).createMediaSource(item);
            }
        };
    }

    /**
     * The stream URL behind a player page on the streams host, or null when it cannot be found.
     * On the main thread (where Android forbids network use) only an earlier result is returned.
     */
    public static String resolveUrl(String url) {
        // elapsedRealtime is monotonic, so cache ages are unaffected by changes to the wall clock.
        long now = SystemClock.elapsedRealtime();
        Pair2 cached = (Pair2) StreamResolver.cache.get(url);
        // A result is reused for 5,400,000 ms, which is 90 minutes.
        if (cached != null && now - (Long) cached.first < 5400000L) {
            return (String) cached.second;
        }
        // On the main thread no request is made, and an expired entry is still returned if
        // present.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return cached != null ? (String) cached.second : null;
        }
        Request request = new Request.Builder().url(url).header("Referer", PROXIED_REFERER).header("User-Agent", USER_AGENT).build();
        try (Response response = HttpClients.shared().newCall(request).execute()) {
            ResponseBody body = response.body();
            // Failures are not cached, so the next call fetches the page again.
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            Matcher matcher = STREAM_URLS.matcher(body.string());
            if (!matcher.find()) {
                return null;
            }
            // Undoes JSON-style escaping of slashes: "a\/b" becomes "a/b".
            String stream = matcher.group(1).replace("\\/", "/");
            StreamResolver.cache.put(url, new Pair2(now, stream));
            return stream;
        } catch (Exception e) {
            return null;
        }
    }

    private static String originOf(String referer) {
        Uri uri = Uri.parse(referer);
        // A referer without both scheme and authority is used as its own Origin, unchanged.
        return uri.getScheme() != null && uri.getAuthority() != null ? uri.getScheme() + "://" + uri.getAuthority() : referer;
    }

    /** The ClearKey license (a JSON Web Key set) for one key; hex ids and keys are turned into base64url. */
    private static byte[] clearKeyResponse(String keyId, String key) {
        // LocalMediaDrmCallback answers every key request with these same bytes, so one key per
        // source.
        String json = "{\"keys\":[{\"kty\":\"oct\",\"k\":\"" + base64Url(key) + "\",\"kid\":\"" + base64Url(keyId) + "\"}],\"type\":\"temporary\"}";
        return json.getBytes(StandardCharsets.UTF_8);
    }

    private static String base64Url(String value) {
        String text = value.trim();
        // Exactly 32 hex digits (16 bytes), in either case, are taken as hex. Any other text is
        // taken as base64.
        if (!text.matches("(?i)[0-9a-f]{32}")) {
            // Already base64: only the URL-safe alphabet without padding is accepted by ClearKey.
            return text.replace('+', '-').replace('/', '_').replace("=", "");
        }
        // Two hex digits per byte: "0f" gives 15. The cast keeps the low 8 bits, so "ff" gives -1.
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        // 16 bytes give 22 base64url characters: 24 with "==" padding, which is dropped here.
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
