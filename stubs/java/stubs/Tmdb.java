/*
 * Answers TMDB API and image requests from a small data set read once at start, so several fields
 * that TMDB fills per record come out here as fixed values, and every image is a flat colour fill
 * rather than artwork.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

/**
 * Stand-in for TMDB: the API v3 at api.themoviedb.org (search/multi, search/person, person/{id} and its
 * combined_credits, movie/{id}, tv/{id} (with append_to_response), tv/{id}/season/{n},
 * {movie|tv}/{id}/{credits|recommendations|similar|external_ids})
 * answered from the small data set in &lt;data&gt;/tmdb.json, and the images at image.tmdb.org/t/p/&lt;size&gt;/&lt;file&gt;,
 * a solid-colour PNG of that size drawn for every image path the data set names. Texts given per language in the
 * data (e.g. {"pt-BR": …, "en-US": …}) follow the request's language parameter, as TMDB's do.
 */
@SuppressWarnings("unchecked")
public final class Tmdb implements HttpHandler {
    public static final String[] HOSTS = {"api.themoviedb.org", "image.tmdb.org"};
    private static final int PAGE = 20;

    private final Map<Integer, Map<String, Object>> movies = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Object>> shows = new LinkedHashMap<>();
    private final Map<Integer, Map<String, Object>> people = new LinkedHashMap<>();
    /** Image path → width/height ratio, from the *_path fields of the data set. */
    private final Map<String, Double> images = new HashMap<>();
    private final Map<String, byte[]> drawn = new ConcurrentHashMap<>();

    public Tmdb(Path dataFile) throws IOException {
        if (!Files.isRegularFile(dataFile)) return; // no data set: every id is unknown and every search empty
        Map<String, Object> all = (Map<String, Object>) Json.parse(Files.readString(dataFile, StandardCharsets.UTF_8));
        index(all.get("movies"), movies);
        index(all.get("tv"), shows);
        index(all.get("people"), people);
        collectImages(all, null);
    }

    private static void index(Object list, Map<Integer, Map<String, Object>> into) {
        if (list == null) return;
        for (Object o : (List<Object>) list) {
            Map<String, Object> m = (Map<String, Object>) o;
            into.put(((Number) m.get("id")).intValue(), m);
        }
    }

    private void collectImages(Object v, String field) {
        if (v instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) collectImages(e.getValue(), e.getKey());
        } else if (v instanceof List) {
            for (Object o : (List<Object>) v) collectImages(o, field);
        } else if (v instanceof String && field != null && field.endsWith("_path")) {
            boolean wide = field.equals("still_path") || field.equals("backdrop_path");
            boolean tall = field.equals("poster_path") || field.equals("profile_path");
            images.put((String) v, wide ? 16.0 / 9 : tall ? 2.0 / 3 : 1.0);
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        if (!method.equals("GET") && !method.equals("HEAD")) {
            Http.json(ex, 405, Json.obj("success", false, "status_code", 3, "status_message", "Method not allowed."));
            return;
        }
        if (StandIn.host(ex).equals("image.tmdb.org")) {
            image(ex);
            return;
        }
        Map<String, String> q = Http.query(ex);
        // Any non-blank api_key or any Authorization header passes, whatever its value; TMDB
        // itself checks the key and answers this 401 for one it does not accept.
        if (q.getOrDefault("api_key", "").isBlank() && ex.getRequestHeaders().getFirst("Authorization") == null) {
            Http.json(ex, 401, Json.obj("status_code", 7,
                    "status_message", "Invalid API key: You must be granted a valid key.", "success", false));
            return;
        }
        Object answer = api(Http.segments(ex.getRequestURI().getRawPath()), q);
        if (answer == null) {
            Http.json(ex, 404, Json.obj("success", false, "status_code", 34,
                    "status_message", "The resource you requested could not be found."));
        } else {
            Http.json(ex, 200, answer);
        }
    }

    /** The answer for an API path (segments after the host), or null for "not found". */
    private Object api(List<String> p, Map<String, String> q) {
        String lang = q.getOrDefault("language", "en-US");
        if (p.size() < 3 || !p.get(0).equals("3")) return null;
        String kind = p.get(1);
        if (kind.equals("search") && p.size() == 3) return search(p.get(2), q, lang);
        Integer id = number(p.get(2));
        if (id == null) return null;
        String sub = p.size() > 3 ? p.get(3) : null;
        if (kind.equals("person")) {
            Map<String, Object> person = people.get(id);
            if (person == null || p.size() > 4) return null;
            if (sub == null) return person(person, lang);
            if (sub.equals("combined_credits")) return credits(person, lang);
            if (sub.equals("external_ids")) return Json.obj("id", id, "imdb_id", person.get("imdb_id"));
            return null;
        }
        boolean tv = kind.equals("tv");
        if (!tv && !kind.equals("movie")) return null;
        Map<String, Object> item = (tv ? shows : movies).get(id);
        if (item == null) return null;
        if (sub == null) {
            Map<String, Object> details = tv ? show(item, lang) : movie(item, lang);
            // append_to_response: each named sub-resource this stand-in serves, under its name
            for (String name : q.getOrDefault("append_to_response", "").split(",")) {
                Object block = name.isBlank() ? null : api(List.of(p.get(0), kind, p.get(2), name.trim()), q);
                if (block != null) details.put(name.trim(), block);
            }
            return details;
        }
        if (p.size() == 4 && sub.equals("credits")) return credits(id, tv);
        if (p.size() == 4 && (sub.equals("recommendations") || sub.equals("similar"))) {
            List<Object> results = new ArrayList<>();
            for (Object other : list(item.get(sub))) {
                Map<String, Object> o = (tv ? shows : movies).get(((Number) other).intValue());
                if (o == null) continue;
                Map<String, Object> entry = tv ? tvItem(o, lang) : movieItem(o, lang);
                if (sub.equals("similar")) entry.remove("media_type"); // TMDB's similar lists carry no media_type
                results.add(entry);
            }
            return page(results, q);
        }
        if (p.size() == 4 && sub.equals("external_ids")) {
            // The social ids are always null here, whatever the work; TMDB fills in the ones it
            // knows.
            return Json.obj("id", id, "imdb_id", item.get("imdb_id"), "wikidata_id", null, "facebook_id", null,
                    "instagram_id", null, "twitter_id", null);
        }
        if (tv && p.size() == 5 && sub.equals("season")) {
            Integer n = number(p.get(4));
            return n == null ? null : season(item, n, lang);
        }
        return null;
    }

    private Object search(String what, Map<String, String> q, String lang) {
        // Only the query and include_adult are read from the request; TMDB's other search filters,
        // such as a release year, make no difference here.
        if (!List.of("multi", "movie", "tv", "person").contains(what)) return null;
        String needle = fold(q.getOrDefault("query", "").trim());
        boolean adult = "true".equals(q.get("include_adult"));
        boolean multi = what.equals("multi");
        List<Map<String, Object>> hits = new ArrayList<>();
        if (!needle.isEmpty() && (multi || what.equals("movie"))) {
            for (Map<String, Object> m : movies.values()) {
                if (allowed(m, adult) && found(needle, m.get("title"), m.get("original_title"))) hits.add(movieItem(m, lang));
            }
        }
        if (!needle.isEmpty() && (multi || what.equals("tv"))) {
            for (Map<String, Object> t : shows.values()) {
                if (allowed(t, adult) && found(needle, t.get("name"), t.get("original_name"))) hits.add(tvItem(t, lang));
            }
        }
        if (!needle.isEmpty() && (multi || what.equals("person"))) {
            for (Map<String, Object> p : people.values()) {
                if (allowed(p, adult) && found(needle, p.get("name"), p.get("also_known_as"))) hits.add(personItem(p, lang));
            }
        }
        hits.sort(Comparator.comparingDouble((Map<String, Object> m) -> num(m.get("popularity"))).reversed());
        if (!multi) hits.forEach(m -> m.remove("media_type")); // only search/multi tags each result with its type
        return page(new ArrayList<>(hits), q);
    }

    private static boolean allowed(Map<String, Object> m, boolean adult) {
        return adult || !Boolean.TRUE.equals(m.get("adult"));
    }

    /** Case- and accent-blind substring match against every text (and every language's text) of the fields. */
    private static boolean found(String needle, Object... fields) {
        for (Object f : fields) {
            if (f instanceof String && fold((String) f).contains(needle)) return true;
            if (f instanceof Map && found(needle, ((Map<String, Object>) f).values().toArray())) return true;
            if (f instanceof List && found(needle, ((List<Object>) f).toArray())) return true;
        }
        return false;
    }

    private static String fold(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    private static Map<String, Object> page(List<Object> all, Map<String, String> q) {
        Integer asked = number(q.getOrDefault("page", "1"));
        int page = asked == null || asked < 1 ? 1 : asked;
        int from = Math.min((page - 1) * PAGE, all.size());
        int pages = Math.max(1, (all.size() + PAGE - 1) / PAGE);
        return Json.obj("page", page, "results", new ArrayList<>(all.subList(from, Math.min(from + PAGE, all.size()))),
                "total_pages", pages, "total_results", all.size());
    }

    private Map<String, Object> movieItem(Map<String, Object> m, String lang) {
        return Json.obj("adult", Boolean.TRUE.equals(m.get("adult")), "backdrop_path", m.get("backdrop_path"),
                "genre_ids", list(m.get("genre_ids")), "id", m.get("id"), "media_type", "movie",
                "original_language", m.get("original_language"), "original_title", m.get("original_title"),
                "overview", text(m.get("overview"), lang, ""), "popularity", num(m.get("popularity")),
                "poster_path", m.get("poster_path"), "release_date", m.getOrDefault("release_date", ""),
                "title", text(m.get("title"), lang, (String) m.get("original_title")), "video", false,
                "vote_average", num(m.get("vote_average")), "vote_count", num(m.get("vote_count")));
    }

    private Map<String, Object> tvItem(Map<String, Object> t, String lang) {
        return Json.obj("adult", Boolean.TRUE.equals(t.get("adult")), "backdrop_path", t.get("backdrop_path"),
                "genre_ids", list(t.get("genre_ids")), "id", t.get("id"), "media_type", "tv",
                "name", text(t.get("name"), lang, (String) t.get("original_name")),
                "origin_country", list(t.get("origin_country")), "original_language", t.get("original_language"),
                "original_name", t.get("original_name"), "overview", text(t.get("overview"), lang, ""),
                "popularity", num(t.get("popularity")), "poster_path", t.get("poster_path"),
                "first_air_date", firstAirDate(t), "vote_average", num(t.get("vote_average")),
                "vote_count", num(t.get("vote_count")));
    }

    private Map<String, Object> personItem(Map<String, Object> p, String lang) {
        List<Object> knownFor = new ArrayList<>();
        for (Map<String, Object> c : roles(p)) {
            Map<String, Object> work = work(c);
            if (work != null && knownFor.size() < 3) {
                knownFor.add("tv".equals(c.get("media_type")) ? tvItem(work, lang) : movieItem(work, lang));
            }
        }
        return Json.obj("adult", Boolean.TRUE.equals(p.get("adult")), "gender", p.getOrDefault("gender", 0),
                "id", p.get("id"), "known_for_department", p.get("known_for_department"), "media_type", "person",
                "name", p.get("name"), "original_name", p.get("name"), "popularity", num(p.get("popularity")),
                "profile_path", p.get("profile_path"), "known_for", knownFor);
    }

    private Map<String, Object> person(Map<String, Object> p, String lang) {
        return Json.obj("adult", Boolean.TRUE.equals(p.get("adult")), "also_known_as", list(p.get("also_known_as")),
                "biography", text(p.get("biography"), lang, ""), "birthday", p.get("birthday"),
                "deathday", p.get("deathday"), "gender", p.getOrDefault("gender", 0), "homepage", null,
                "id", p.get("id"), "imdb_id", p.get("imdb_id"), "known_for_department", p.get("known_for_department"),
                "name", p.get("name"), "place_of_birth", p.get("place_of_birth"), "popularity", num(p.get("popularity")),
                "profile_path", p.get("profile_path"));
    }

    private Map<String, Object> credits(Map<String, Object> p, String lang) {
        List<Object> cast = new ArrayList<>();
        List<Object> crew = new ArrayList<>();
        int order = 0;
        for (Map<String, Object> c : roles(p)) {
            Map<String, Object> work = work(c);
            if (work == null) continue;
            boolean tv = "tv".equals(c.get("media_type"));
            Map<String, Object> e = tv ? tvItem(work, lang) : movieItem(work, lang);
            boolean acting = c.containsKey("character");
            String role = acting ? (String) c.get("character") : (String) c.get("job");
            // TMDB's credit ids are its own record ids; here one is the first 24 characters of
            // ListHost.sha256 of person id, media type, work id and role, so it is the same on
            // every run for the same data.
            e.put("credit_id", ListHost.sha256((p.get("id") + "/" + c.get("media_type") + "/" + c.get("id") + "/" + role)
                    .getBytes(StandardCharsets.UTF_8)).substring(0, 24));
            if (tv) e.put("episode_count", c.getOrDefault("episode_count", episodeCount(work)));
            if (acting) {
                e.put("character", role);
                e.put("order", order++);
                cast.add(e);
            } else {
                e.put("department", c.get("department"));
                e.put("job", role);
                crew.add(e);
            }
        }
        return Json.obj("cast", cast, "crew", crew, "id", p.get("id"));
    }

    /** {movie|tv}/{id}/credits: the people whose roles name this work, in data order; actors in cast, others in crew. */
    private Map<String, Object> credits(int id, boolean tv) {
        List<Object> cast = new ArrayList<>();
        List<Object> crew = new ArrayList<>();
        for (Map<String, Object> p : people.values()) {
            for (Map<String, Object> c : roles(p)) {
                if (((Number) c.get("id")).intValue() != id || tv != "tv".equals(c.get("media_type"))) continue;
                Map<String, Object> e = Json.obj("adult", Boolean.TRUE.equals(p.get("adult")), "gender", p.getOrDefault("gender", 0),
                        "id", p.get("id"), "known_for_department", p.get("known_for_department"), "name", p.get("name"),
                        "original_name", p.get("name"), "popularity", num(p.get("popularity")), "profile_path", p.get("profile_path"));
                if (c.containsKey("character")) {
                    e.put("character", c.get("character"));
                    e.put("order", cast.size());
                    cast.add(e);
                } else {
                    e.put("department", c.get("department"));
                    e.put("job", c.get("job"));
                    crew.add(e);
                }
            }
        }
        return Json.obj("id", id, "cast", cast, "crew", crew);
    }

    /** The person's roles in data order: the "cast" entries, then the "crew" ones. */
    private static List<Map<String, Object>> roles(Map<String, Object> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object c : list(p.get("cast"))) out.add((Map<String, Object>) c);
        for (Object c : list(p.get("crew"))) out.add((Map<String, Object>) c);
        return out;
    }

    private Map<String, Object> work(Map<String, Object> credit) {
        int id = ((Number) credit.get("id")).intValue();
        return ("tv".equals(credit.get("media_type")) ? shows : movies).get(id);
    }

    private Map<String, Object> movie(Map<String, Object> m, String lang) {
        Map<String, Object> e = movieItem(m, lang);
        e.remove("media_type");
        e.remove("genre_ids");
        e.put("genres", genres(m));
        e.put("imdb_id", m.get("imdb_id"));
        e.put("runtime", m.getOrDefault("runtime", 0));
        // Every movie reports Released, whatever its dates; TMDB also gives states such as
        // Planned, In Production or Post Production.
        e.put("status", "Released");
        return e;
    }

    private Map<String, Object> show(Map<String, Object> t, String lang) {
        Map<String, Object> e = tvItem(t, lang);
        e.remove("media_type");
        e.remove("genre_ids");
        List<Object> seasons = new ArrayList<>();
        int numbered = 0;
        String last = "";
        for (Object o : list(t.get("seasons"))) {
            Map<String, Object> s = (Map<String, Object>) o;
            int n = ((Number) s.get("season_number")).intValue();
            if (n > 0) numbered++;
            for (Object ep : list(s.get("episodes"))) {
                String d = (String) ((Map<String, Object>) ep).getOrDefault("air_date", "");
                if (d != null && d.compareTo(last) > 0) last = d;
            }
            seasons.add(Json.obj("air_date", s.get("air_date"), "episode_count", list(s.get("episodes")).size(),
                    "id", seasonId(t, n), "name", text(s.get("name"), lang, n == 0 ? "Specials" : "Season " + n),
                    "overview", text(s.get("overview"), lang, ""), "poster_path", s.get("poster_path"),
                    "season_number", n, "vote_average", num(s.get("vote_average"))));
        }
        e.put("genres", genres(t));
        e.put("in_production", Boolean.TRUE.equals(t.get("in_production")));
        e.put("last_air_date", last.isEmpty() ? null : last);
        e.put("number_of_episodes", episodeCount(t));
        e.put("number_of_seasons", numbered);
        e.put("seasons", seasons);
        // Status is only Returning Series or Ended, and type is always Scripted; TMDB also uses
        // statuses such as Canceled and types such as Documentary or Reality.
        e.put("status", Boolean.TRUE.equals(t.get("in_production")) ? "Returning Series" : "Ended");
        e.put("type", "Scripted");
        return e;
    }

    private Map<String, Object> season(Map<String, Object> t, int n, String lang) {
        for (Object o : list(t.get("seasons"))) {
            Map<String, Object> s = (Map<String, Object>) o;
            if (((Number) s.get("season_number")).intValue() != n) continue;
            int showId = ((Number) t.get("id")).intValue();
            List<Object> episodes = new ArrayList<>();
            int k = 0;
            for (Object eo : list(s.get("episodes"))) {
                Map<String, Object> ep = (Map<String, Object>) eo;
                int number = ep.containsKey("episode_number") ? ((Number) ep.get("episode_number")).intValue() : k + 1;
                k++;
                // An episode's crew and guest_stars are always empty, vote_count is 0 and
                // episode_type is standard here, while TMDB lists the episode's people and votes
                // and marks types such as a finale.
                episodes.add(Json.obj("air_date", ep.get("air_date"), "episode_number", number,
                        "episode_type", "standard", "id", seasonId(t, n) * 100 + number,
                        "name", text(ep.get("name"), lang, "Episode " + number), "overview", text(ep.get("overview"), lang, ""),
                        "production_code", "", "runtime", ep.get("runtime"), "season_number", n, "show_id", showId,
                        "still_path", ep.get("still_path"), "vote_average", num(ep.get("vote_average")), "vote_count", 0,
                        "crew", List.of(), "guest_stars", List.of()));
            }
            return Json.obj("_id", Integer.toHexString(seasonId(t, n)), "air_date", s.get("air_date"),
                    "episodes", episodes, "name", text(s.get("name"), lang, n == 0 ? "Specials" : "Season " + n),
                    "overview", text(s.get("overview"), lang, ""), "id", seasonId(t, n),
                    "poster_path", s.get("poster_path"), "season_number", n, "vote_average", num(s.get("vote_average")));
        }
        return null;
    }

    private static int seasonId(Map<String, Object> t, int n) {
        return ((Number) t.get("id")).intValue() * 1000 + n;
    }

    private static int episodeCount(Map<String, Object> t) {
        int count = 0;
        for (Object s : list(t.get("seasons"))) {
            if (((Number) ((Map<String, Object>) s).get("season_number")).intValue() > 0) {
                count += list(((Map<String, Object>) s).get("episodes")).size();
            }
        }
        return count;
    }

    private static String firstAirDate(Map<String, Object> t) {
        Object d = t.get("first_air_date");
        return d == null ? "" : (String) d;
    }

    /** TMDB's names (pt-BR) of the genre ids the data set uses, as /genre/{movie|tv}/list gives them. */
    private static final Map<Integer, String> GENRE_NAMES = Map.of(18, "Drama", 28, "Ação", 35, "Comédia", 80, "Crime");

    /** The record's genres as {id, name}: its own "genres" when it has them, else its genre_ids named. */
    private static List<Object> genres(Map<String, Object> m) {
        List<Object> out = new ArrayList<>();
        for (Object g : list(m.get("genres"))) out.add(g);
        if (out.isEmpty()) {
            for (Object id : list(m.get("genre_ids"))) {
                int n = ((Number) id).intValue();
                // Only four genre ids have names here, and any other id gets a generic label built
                // from its number, where TMDB's genre lists name many more.
                out.add(Json.obj("id", n, "name", GENRE_NAMES.getOrDefault(n, "Gênero " + n)));
            }
        }
        return out;
    }

    /** A text given once or per language: the requested language, else its bare language code, else fallback. */
    private static String text(Object v, String lang, String fallback) {
        if (v instanceof String) return (String) v;
        if (!(v instanceof Map)) return fallback;
        Map<String, Object> byLang = (Map<String, Object>) v;
        Object exact = byLang.get(lang);
        if (exact instanceof String) return (String) exact;
        String code = lang.split("-")[0];
        for (Map.Entry<String, Object> e : byLang.entrySet()) {
            if (e.getKey().split("-")[0].equalsIgnoreCase(code) && e.getValue() instanceof String) return (String) e.getValue();
        }
        return fallback;
    }

    private static List<Object> list(Object v) {
        return v instanceof List ? (List<Object>) v : Collections.emptyList();
    }

    private static double num(Object v) {
        return v instanceof Number ? ((Number) v).doubleValue() : 0;
    }

    private static Integer number(String s) {
        try {
            return Integer.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** image.tmdb.org/t/p/&lt;size&gt;/&lt;file&gt;: a PNG filled with a colour taken from the file name's hash. */
    private void image(HttpExchange ex) throws IOException {
        List<String> p = Http.segments(ex.getRequestURI().getRawPath());
        // Only image paths named in the data set exist here, and each is drawn as one solid
        // colour; image.tmdb.org serves the actual artwork.
        Double ratio = p.size() == 4 && p.get(0).equals("t") && p.get(1).equals("p") ? images.get("/" + p.get(3)) : null;
        String size = p.size() == 4 ? p.get(2) : "";
        if (ratio == null || !size.matches("original|[wh][1-9][0-9]{0,3}")) {
            Http.text(ex, 404, "not found: " + ex.getRequestURI().getPath());
            return;
        }
        int w;
        int h;
        // For original, TMDB returns the file at its uploaded size; here the width is fixed at
        // 1280 for wide images and 500 otherwise, with the height taken from the ratio.
        if (size.equals("original")) {
            w = ratio > 1 ? 1280 : 500;
            h = (int) Math.round(w / ratio);
        } else if (size.charAt(0) == 'w') {
            w = Integer.parseInt(size.substring(1));
            h = (int) Math.max(1, Math.round(w / ratio));
        } else {
            h = Integer.parseInt(size.substring(1));
            w = (int) Math.max(1, Math.round(h * ratio));
        }
        byte[] png = drawn.computeIfAbsent(size + "/" + p.get(3), k -> draw(p.get(3), w, h));
        ex.getResponseHeaders().set("ETag", "\"" + ListHost.sha256(png) + "\"");
        ex.getResponseHeaders().set("Cache-Control", "public, max-age=31536000");
        Http.send(ex, 200, "image/png", png);
    }

    private static byte[] draw(String name, int w, int h) {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        byte[] hash = ListHost.sha256(name.getBytes(StandardCharsets.UTF_8)).getBytes(StandardCharsets.US_ASCII);
        int rgb = Integer.parseInt(new String(hash, 0, 6, StandardCharsets.US_ASCII), 16);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb | 0x404040));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
