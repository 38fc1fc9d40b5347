/*
 * Builds what the details screen shows of a film or series from TMDB in up to two blocking
 * requests. fetch first settles a TMDB id, either the one given or the first search hit for the
 * cleaned title. It then makes one details request with credits and the rating block appended, and
 * picks from it the genres, year, runtime, up to five cast names, up to two directors and two
 * writers, and the Brazilian rating. addName, image and certification are helpers of fetch only.
 */
package unnamed;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What the details screen shows of a title, from TMDB (pt-BR): texts, images, rating, runtime,
 * the Brazilian age rating and credits, and the TMDB id they are of (the details screen asks
 * RecommendationsLoader for that id's recommended titles). Missing texts are "", missing numbers
 * and images null.
 */
public final class TitleDetails {
    /**
     * Query parameters every request carries: the API key and the pt-BR language, so that texts
     * such as the overview and genre names come back in Portuguese.
     */
    private static final String KEY = "api_key=YOUR_TMDB_API_KEY&language=pt-BR";

    public final String title;
    public final String year;
    public final List<String> genres;
    public final Integer runtime;
    public final String overview;
    public final int id;
    public final String poster;
    public final String backdrop;
    public final double rating;
    public final Integer seasonCount;
    public final String certification;
    public final String cast;
    public final String director;
    public final String writer;

    public TitleDetails(String title, String year, List<String> genres, Integer runtime, String overview,
            int id, String poster, String backdrop, double rating, Integer seasonCount,
            String certification, String cast, String director, String writer) {
        this.title = title;
        this.year = year;
        this.genres = genres;
        this.runtime = runtime;
        this.overview = overview;
        this.id = id;
        this.poster = poster;
        this.backdrop = backdrop;
        this.rating = rating;
        this.seasonCount = seasonCount;
        this.certification = certification;
        this.cast = cast;
        this.director = director;
        this.writer = writer;
    }

    /**
     * Blocking: the details of the title with TMDB id (or, without one, of the first TMDB search
     * hit for the title); null when neither gives details.
     */
    public static TitleDetails fetch(String title, boolean series, Integer id) {
        String type = series ? "tv" : "movie";
        // A null, zero or negative id all lead to the search, so id 0 searches while id 550 skips
        // it.
        int tmdbId = id != null ? id : 0;
        if (tmdbId <= 0) {
            try {
                JSONObject found = ContentRepository.fetchJson("https://api.themoviedb.org/3/search/" + type + "?" + KEY
                        + "&query=" + URLEncoder.encode(ConfigLoader.cleanTitle(title), "UTF-8"));
                // Any missing step (no response, no results array, an empty list, a hit without
                // id) leaves tmdbId at 0, and fetch then returns null.
                JSONArray results = found != null ? found.optJSONArray("results") : null;
                JSONObject first = results != null ? results.optJSONObject(0) : null;
                tmdbId = first != null ? first.optInt("id") : 0;
            } catch (java.io.UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this rethrow is not
                // expected to run.
                throw new IllegalStateException(e);
            }
        }
        if (tmdbId <= 0) {
            return null;
        }
        // The append brings credits plus the block certification reads: content_ratings for a
        // series, release_dates for a film.
        JSONObject d = ContentRepository.fetchJson("https://api.themoviedb.org/3/" + type + "/" + tmdbId + "?" + KEY
                + "&append_to_response=credits," + (series ? "content_ratings" : "release_dates"));
        if (d == null) {
            return null;
        }
        ArrayList<String> genres = new ArrayList<>();
        JSONArray genreArray = d.optJSONArray("genres");
        // The null check in the loop condition lets a missing genres array give an empty list;
        // nameless entries are skipped.
        for (int i = 0; genreArray != null && i < genreArray.length(); i++) {
            JSONObject genre = genreArray.optJSONObject(i);
            String name = genre != null ? genre.optString("name", "") : "";
            if (!name.isEmpty()) {
                genres.add(name);
            }
        }
        String date = d.optString(series ? "first_air_date" : "release_date", "");
        Integer runtime = null;
        // A series takes the first episode_run_time entry and a film its runtime; a value of 0 or
        // an absent one leaves null. For example, [45, 50] gives 45.
        if (series) {
            JSONArray times = d.optJSONArray("episode_run_time");
            if (times != null && times.length() > 0 && times.optInt(0) > 0) {
                runtime = times.optInt(0);
            }
        } else if (d.optInt("runtime") > 0) {
            runtime = d.optInt("runtime");
        }
        JSONObject credits = d.optJSONObject("credits");
        ArrayList<String> cast = new ArrayList<>();
        ArrayList<String> directors = new ArrayList<>();
        ArrayList<String> writers = new ArrayList<>();
        JSONArray castArray = credits != null ? credits.optJSONArray("cast") : null;
        // The loop stops once five distinct names are held; addName skips repeats, so it may read
        // more than five entries.
        for (int i = 0; castArray != null && i < castArray.length() && cast.size() < 5; i++) {
            addName(cast, castArray.optJSONObject(i));
        }
        JSONArray crew = credits != null ? credits.optJSONArray("crew") : null;
        for (int i = 0; crew != null && i < crew.length(); i++) {
            JSONObject member = crew.optJSONObject(i);
            if (member == null) {
                continue;
            }
            // Because of the else, a crew entry taken as director is not also checked as a writer;
            // each list stops growing at two names.
            if ("Director".equals(member.optString("job")) && directors.size() < 2) {
                addName(directors, member);
            } else if ("Writing".equals(member.optString("department")) && writers.size() < 2) {
                addName(writers, member);
            }
        }
        // For a series, creators fill whatever director slots crew directors left, keeping the
        // total at two. For example, one crew director plus creators A and B gives that director
        // and A.
        JSONArray creators = series ? d.optJSONArray("created_by") : null;
        for (int i = 0; creators != null && i < creators.length() && directors.size() < 2; i++) {
            addName(directors, creators.optJSONObject(i));
        }
        // The title falls back to the name asked for. The year is the first four characters of the
        // date, so "2019-05-30" gives "2019" and a short or missing date gives "". The season
        // count is set only for a series whose response has number_of_seasons.
        return new TitleDetails(d.optString(series ? "name" : "title", title), date.length() >= 4 ? date.substring(0, 4) : "",
                Collections.unmodifiableList(genres), runtime, d.optString("overview", ""), tmdbId,
                image("w342", d.optString("poster_path")), image("w1280", d.optString("backdrop_path")),
                d.optDouble("vote_average", 0.0), series && d.has("number_of_seasons") ? d.optInt("number_of_seasons") : null,
                certification(d, series), String.join(", ", cast), String.join(", ", directors), String.join(", ", writers));
    }

    private static void addName(List<String> names, JSONObject person) {
        String name = person != null ? person.optString("name", "") : "";
        // A person listed twice, for example under two crew jobs, appears only once.
        if (!name.isEmpty() && !names.contains(name)) {
            names.add(name);
        }
    }

    private static String image(String size, String path) {
        // optString gives "" for an absent key, and a JSON null can read back as the text "null";
        // both give no image. Otherwise the URL is the size segment followed by the path.
        return path == null || path.isEmpty() || path.equals("null") ? null : "https://image.tmdb.org/t/p/" + size + path;
    }

    /** The Brazilian rating (release_dates for a film, content_ratings for a series), or null. */
    private static String certification(JSONObject d, boolean series) {
        JSONObject block = d.optJSONObject(series ? "content_ratings" : "release_dates");
        JSONArray results = block != null ? block.optJSONArray("results") : null;
        for (int i = 0; results != null && i < results.length(); i++) {
            JSONObject country = results.optJSONObject(i);
            // Only entries for Brazil count; for a series the first such entry decides, even when
            // its rating is empty.
            if (country == null || !"BR".equals(country.optString("iso_3166_1"))) {
                continue;
            }
            if (series) {
                String rating = country.optString("rating", "");
                return rating.isEmpty() ? null : rating;
            }
            // For a film, the first non-empty certification among Brazil's release dates wins. If
            // all are empty, the search goes on to later entries and ends in null.
            JSONArray dates = country.optJSONArray("release_dates");
            for (int j = 0; dates != null && j < dates.length(); j++) {
                JSONObject date = dates.optJSONObject(j);
                String rating = date != null ? date.optString("certification", "") : "";
                if (!rating.isEmpty()) {
                    return rating;
                }
            }
        }
        return null;
    }
}
