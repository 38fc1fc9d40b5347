package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the stream providers' add-ons (unnamed.StreamSources.fetchStreams, the add-on form), served on every
 * host no other stand-in serves: GET &lt;any base path&gt;/stream/{movie|series}/{id}.json answers {"streams": [{name,
 * url}]}, one stream per line of &lt;data&gt;/addons.txt under that id (tt… for a film, a movie's; tt…:season:episode for
 * an episode, a series'), each url a stream the list host makes (https://streams.example/&lt;file&gt;); anything else is
 * a 404. Neither the host nor the base path is read, answered or logged (shown(ex) gives the add-on form only).
 */
public final class StreamAddons implements HttpHandler {
    static final Pattern FORM = Pattern.compile("/stream/([^/]+)/([^/]+)\\.json$");

    /** Stream names and files by id, in file order. */
    private final Map<String, List<String[]>> streams = new LinkedHashMap<>();

    public StreamAddons(Path dataFile) throws IOException {
        if (!Files.isRegularFile(dataFile)) return; // no data: no streams
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t", -1);
            if (f.length < 3) throw new IOException("addons.txt: want id, name, file: " + line);
            streams.computeIfAbsent(f[0].trim(), k -> new ArrayList<>()).add(new String[] {f[1].trim(), f[2].trim()});
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Matcher m = FORM.matcher(ex.getRequestURI().getRawPath());
        if (!m.find()) {
            Http.text(ex, 404, "no add-on stream here");
            return;
        }
        String id = URLDecoder.decode(m.group(2), StandardCharsets.UTF_8);
        boolean typed = m.group(1).equals(id.contains(":") ? "series" : "movie");
        List<Object> found = new ArrayList<>();
        for (String[] s : typed ? streams.getOrDefault(id, List.of()) : List.<String[]>of()) {
            found.add(Json.obj("name", s[0], "url", "https://streams.example/" + s[1]));
        }
        Http.json(ex, 200, Json.obj("streams", found));
    }

    /** The request as the log may show it: the add-on form it asked for, without host or base path. */
    static String shown(HttpExchange ex) {
        Matcher m = FORM.matcher(ex.getRequestURI().getRawPath());
        return "(add-on)" + (m.find() ? m.group() : "");
    }
}
