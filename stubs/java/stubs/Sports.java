package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the sports schedules: the events list eventos.json on the list host (EVENTS_HOST; its other files
 * stay ListHost's) and ESPN's scoreboards at site.api.espn.com (/apis/site/v2/sports/&lt;sport&gt;/&lt;league&gt;/scoreboard),
 * both computed per request from &lt;data&gt;/sports.txt, where each match is timed in minutes from the start of the
 * current hour (UTC), so the same matches are live, soon, later today, tomorrow or days away whenever it runs.
 * eventos.json is {"eventos": [...]} with casa, fora, liga, inicio and fim (ISO-8601, UTC), canal; a scoreboard
 * has leagues[0] and events[] with date (yyyy-MM-ddTHH:mmZ), status.type (state, shortDetail) and
 * competitions[0].competitors[] (homeAway, score, team.name). A league without matches in the data answers an empty
 * events list, as ESPN does; any other path of the scoreboard host is a 404.
 */
public final class Sports implements HttpHandler {
    public static final String EVENTS_HOST = "fast-tv-canais.pages.dev";
    public static final String[] HOSTS = {"site.api.espn.com"};

    /** One match of sports.txt; espnLeague is empty for a match the scoreboards do not list. */
    record Match(int start, int length, String channel, String league, String home, String away, String espnLeague,
            String state, String detail, String espnHome, String homeScore, String espnAway, String awayScore) {
    }

    private final List<Match> matches = new ArrayList<>();
    private final HttpHandler files;

    /** files answers the list host's other paths. */
    public Sports(Path dataFile, HttpHandler files) throws IOException {
        this.files = files;
        if (!Files.isRegularFile(dataFile)) return; // no data: no events and empty scoreboards
        for (String line : Files.readAllLines(dataFile, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = java.util.Arrays.copyOf(line.split("\t", -1), 13); // trailing empty fields may be left off
            java.util.Arrays.setAll(f, i -> f[i] == null ? "" : f[i]);
            matches.add(new Match(Integer.parseInt(f[0]), Integer.parseInt(f[1]), f[2], f[3], f[4], f[5], f[6], f[7], f[8],
                    f[9], f[10], f[11], f[12]));
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        Instant hour = Instant.now().truncatedTo(ChronoUnit.HOURS);
        List<String> p = Http.segments(ex.getRequestURI().getRawPath());
        if (StandIn.host(ex).equals(EVENTS_HOST)) {
            if (!p.equals(List.of("eventos.json"))) {
                files.handle(ex);
                return;
            }
            List<Object> events = new ArrayList<>();
            for (Match m : matches) {
                Instant start = hour.plus(m.start(), ChronoUnit.MINUTES);
                events.add(Json.obj("casa", m.home(), "fora", m.away(), "liga", m.league(), "inicio", iso(start),
                        "fim", iso(start.plus(m.length(), ChronoUnit.MINUTES)), "canal", m.channel()));
            }
            Http.json(ex, 200, Json.obj("eventos", events));
            return;
        }
        if (p.size() != 7 || !String.join("/", p.subList(0, 4)).equals("apis/site/v2/sports") || !p.get(6).equals("scoreboard")) {
            Http.json(ex, 404, Json.obj("code", 404, "message", "Not Found"));
            return;
        }
        // The query is not read, so ESPN's dates= has no effect: every match of the league is
        // listed, whatever day is asked.
        String league = p.get(4) + "/" + p.get(5);
        List<Object> events = new ArrayList<>();
        for (Match m : matches) {
            if (!m.espnLeague().equals(league)) continue;
            String date = iso(hour.plus(m.start(), ChronoUnit.MINUTES)).replace(":00Z", "Z"); // ESPN's form: no seconds
            Map<String, Object> type = Json.obj("state", m.state(), "completed", m.state().equals("post"),
                    "detail", m.detail(), "shortDetail", m.detail());
            List<Object> competitors = List.of(
                    Json.obj("homeAway", "home", "score", m.homeScore(), "team", Json.obj("name", m.espnHome())),
                    Json.obj("homeAway", "away", "score", m.awayScore(), "team", Json.obj("name", m.espnAway())));
            events.add(Json.obj("date", date, "name", m.espnAway() + " at " + m.espnHome(), "status", Json.obj("type", type),
                    "competitions", List.of(Json.obj("date", date, "competitors", competitors))));
        }
        // abbreviation repeats the slug here, whereas ESPN gives the league's own abbreviation
        // (NFL for nfl).
        Http.json(ex, 200, Json.obj("leagues", List.of(Json.obj("slug", p.get(5), "abbreviation", p.get(5))), "events", events));
    }

    /** yyyy-MM-ddTHH:mm:ssZ of a whole-minute instant. */
    private static String iso(Instant t) {
        return t.truncatedTo(ChronoUnit.SECONDS).toString();
    }
}
