package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the subtitle service of the player's subtitle search (unnamed.SubtitleProvider, the subtitle add-on
 * form): GET /subtitles/{movie|series}/{id}.json answers {"subtitles": [{id, url, lang}]}, one subtitle per language
 * that &lt;data&gt;/legendas.txt holds cues for under that id (tt… for a film, tt…:season:episode for an episode);
 * GET /legendas/{id}/{lang}.srt is that subtitle, an SRT file made from its cues. Anything else is a 404.
 */
public final class Subtitles implements HttpHandler {
    public static final String[] HOSTS = {"opensubtitles-v3.strem.io"};

    /** One cue: start and end in seconds, text. */
    record Cue(double start, double end, String text) {
    }

    /** Cues by id, then by language, in file order. */
    private final Map<String, Map<String, List<Cue>>> cues = new LinkedHashMap<>();

    public Subtitles(Path dataFile) throws IOException {
        if (!Files.isRegularFile(dataFile)) return; // no data: nothing is found
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t", -1);
            if (f.length < 5) throw new IOException("legendas.txt: want id, language, start, end, text: " + line);
            cues.computeIfAbsent(f[0].trim(), k -> new LinkedHashMap<>()).computeIfAbsent(f[1].trim(), k -> new ArrayList<>())
                    .add(new Cue(Double.parseDouble(f[2].trim()), Double.parseDouble(f[3].trim()), f[4].trim()));
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        List<String> p = Http.segments(ex.getRequestURI().getRawPath());
        // Only this three-segment form is answered. The add-on form with extra arguments,
        // /subtitles/{type}/{id}/{extra}.json, is a 404 here, and the type segment is never
        // checked.
        if (p.size() == 3 && p.get(0).equals("subtitles") && p.get(2).endsWith(".json")) {
            String id = p.get(2).substring(0, p.get(2).length() - ".json".length());
            List<Object> found = new ArrayList<>();
            for (String lang : cues.getOrDefault(id, Map.of()).keySet()) {
                found.add(Json.obj("id", id + "-" + lang, "url", "https://" + HOSTS[0] + "/legendas/" + id + "/" + lang + ".srt", "lang", lang));
            }
            Http.json(ex, 200, Json.obj("subtitles", found));
            return;
        }
        List<Cue> file = p.size() == 3 && p.get(0).equals("legendas") && p.get(2).endsWith(".srt")
                ? cues.getOrDefault(p.get(1), Map.of()).get(p.get(2).substring(0, p.get(2).length() - ".srt".length())) : null;
        if (file == null) {
            Http.text(ex, 404, "not found: " + ex.getRequestURI().getPath());
            return;
        }
        StringBuilder srt = new StringBuilder();
        for (int i = 0; i < file.size(); i++) {
            Cue c = file.get(i);
            srt.append(i + 1).append('\n').append(time(c.start)).append(" --> ").append(time(c.end)).append('\n').append(c.text).append("\n\n");
        }
        Http.send(ex, 200, "application/x-subrip; charset=utf-8", srt.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Seconds as an SRT time, HH:MM:SS,mmm. */
    static String time(double seconds) {
        long ms = Math.round(seconds * 1000);
        return String.format("%02d:%02d:%02d,%03d", ms / 3_600_000, ms / 60_000 % 60, ms / 1000 % 60, ms % 1000);
    }
}
