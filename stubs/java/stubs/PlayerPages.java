package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the stream site's player pages (dadinhodetapioca.fun), which the app's UrlRewritingDataSource
 * resolves to the stream they play: GET /play/&lt;name&gt; asked from the referer https://rdcanais.org/ gives a page
 * whose STREAM_URLS list holds https://streams.example/&lt;name&gt; (a stream ListHost makes); another referer gets 403.
 */
public final class PlayerPages implements HttpHandler {
    public static final String[] HOSTS = {"dadinhodetapioca.fun"};

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        if (!path.startsWith("/play/") || path.length() == "/play/".length()) {
            Http.text(ex, 404, "no player page at " + path);
        } else if (!"https://rdcanais.org/".equals(ex.getRequestHeaders().getFirst("Referer"))) {
            Http.text(ex, 403, "player pages open from https://rdcanais.org/ only");
        } else {
            String stream = ("https://streams.example/" + path.substring("/play/".length())).replace("/", "\\/");
            Http.send(ex, 200, "text/html; charset=utf-8", ("<html><body><div id=\"player\"></div><script>var STREAM_URLS = [\""
                    + stream + "\"];</script></body></html>").getBytes(StandardCharsets.UTF_8));
        }
    }
}
