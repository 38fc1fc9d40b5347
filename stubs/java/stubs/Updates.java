package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the update server app-config.example. GET /versao.json answers the release on offer as
 * {"version", "versionName", "url", "sha256"}: url is this host's /Fast.apk and sha256 is computed from the bytes of
 * &lt;data&gt;/app-config.example/Fast.apk. The release starts as the version and name in
 * &lt;data&gt;/app-config.example/versao.txt (two lines; '#' lines are comments); PUT /versao.json
 * {"version", "versionName", "url"?} publishes another (url, when given, replaces this host's /Fast.apk). Other paths
 * are that folder's files, as ListHost serves them.
 */
public final class Updates implements HttpHandler {
    public static final String[] HOSTS = {"app-config.example"};

    private final Path dir;
    private final ListHost files;
    private String version;
    private String versionName;
    private String url;

    public Updates(Path data) throws IOException {
        this.dir = data.resolve(HOSTS[0]);
        this.files = new ListHost(data);
        List<String> lines = Files.readAllLines(dir.resolve("versao.txt"), StandardCharsets.UTF_8).stream()
                .map(String::trim).filter(l -> !l.isEmpty() && !l.startsWith("#")).toList();
        version = lines.get(0);
        versionName = lines.size() > 1 ? lines.get(1) : version;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        if (!ex.getRequestURI().getPath().equals("/versao.json")) {
            files.handle(ex);
            return;
        }
        String method = ex.getRequestMethod();
        if (method.equals("PUT")) {
            Object v = Json.parse(new String(Http.body(ex), StandardCharsets.UTF_8));
            if (!(v instanceof Map<?, ?> m) || !(m.get("version") instanceof String ver)) {
                Http.text(ex, 400, "expected {\"version\", \"versionName\"}");
                return;
            }
            synchronized (this) {
                version = ver;
                versionName = m.get("versionName") instanceof String n ? n : ver;
                url = m.get("url") instanceof String u ? u : null;
            }
        } else if (!method.equals("GET")) {
            ex.getResponseHeaders().set("Allow", "GET, PUT");
            Http.text(ex, 405, "method not allowed: " + method);
            return;
        }
        String sha = ListHost.sha256(Files.readAllBytes(dir.resolve("Fast.apk")));
        synchronized (this) {
            Http.json(ex, 200, Json.obj("version", version, "versionName", versionName,
                    "url", url != null ? url : "https://" + HOSTS[0] + "/Fast.apk", "sha256", sha));
        }
    }
}
