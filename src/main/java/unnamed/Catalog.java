package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The titles catalogue, catalogo.txt from the list host (CollectionUtils.channelsUrl), read from the
 * copy CacheHolder keeps in filesDir (refreshCatalog downloads it with its ETag). One title per
 * line, fields separated by tabs:
 * <pre>title  type  letter  year  tmdb-id  image-url</pre>
 * type is f (film), s (series), a (anime), d (dorama) or x (extra); the last four fields may be
 * empty or missing. A blank letter is taken from the title's first character (A-Z, else "#").
 * Lines with fewer than two fields, a blank title or an unknown type are skipped.
 */
public final class Catalog {
    public static final String FILE = "catalogo.txt";

    /** One catalogue line. */
    public static final class Entry {
        public final String name;
        /** f, s, a, d or x. */
        public final char type;
        /** Series, animes and doramas have seasons; films and extras do not. */
        public final boolean series;
        /** The catalogue letter (the "letra" of the title's details). */
        public final String category;
        /** The year. */
        public final String details;
        /** The TMDB id as written in the file; "" when unknown. */
        public final String number;
        /** The poster image URL; null when the line has none. */
        public final String image;

        public Entry(String name, char type, String category, String details, String number, String image) {
            this.name = name;
            this.type = type;
            this.series = type == 's' || type == 'a' || type == 'd';
            this.category = category;
            this.details = details;
            this.number = number;
            this.image = image;
        }
    }

    private static String parsedText;
    private static List<Entry> parsed = Collections.emptyList();

    private Catalog() {
    }

    /** The catalogue's entries, parsed again only when the cached file's text has changed. */
    public static synchronized List<Entry> entries(Context context) {
        String text = CacheHolder.readCached(context, FILE);
        if (!text.equals(parsedText)) {
            parsed = Collections.unmodifiableList(parse(text));
            parsedText = text;
        }
        return parsed;
    }

    /** The entries last parsed (empty before any read); for the lookups that have no Context. */
    public static synchronized List<Entry> current() {
        return parsed;
    }

    public static List<Entry> parse(String text) {
        ArrayList<Entry> result = new ArrayList<>();
        for (String line : text.split("\r?\n")) {
            String[] fields = line.split("\t", -1);
            if (fields.length < 2) {
                continue;
            }
            String name = fields[0].trim();
            String type = fields[1].trim().toLowerCase(Locale.ROOT);
            if (name.isEmpty() || type.length() != 1 || "fsadx".indexOf(type.charAt(0)) < 0) {
                continue;
            }
            String letter = field(fields, 2);
            if (letter.isEmpty()) {
                char first = Character.toUpperCase(name.charAt(0));
                letter = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
            }
            String image = field(fields, 5);
            result.add(new Entry(name, type.charAt(0), letter, field(fields, 3), field(fields, 4), image.isEmpty() ? null : image));
        }
        return result;
    }

    private static String field(String[] fields, int index) {
        return index < fields.length ? fields[index].trim() : "";
    }

    /** The entries of one page type: animes, doramas, filmes, series or extras; none for another. */
    public static List<Entry> loadByType(Context context, String tipo) {
        char type;
        switch (tipo) {
            case "animes": type = 'a'; break;
            case "doramas": type = 'd'; break;
            case "filmes": type = 'f'; break;
            case "series": type = 's'; break;
            case "extras": type = 'x'; break;
            default: return Collections.emptyList();
        }
        ArrayList<Entry> result = new ArrayList<>();
        for (Entry entry : entries(context)) {
            if (entry.type == type) {
                result.add(entry);
            }
        }
        return result;
    }

    /** The extras filed under letter ("#" for titles that do not start with a letter), in file order. */
    public static List<Entry> loadByLetter(Context context, String letter) {
        ArrayList<Entry> result = new ArrayList<>();
        for (Entry entry : entries(context)) {
            if (entry.type == 'x' && entry.category.equalsIgnoreCase(letter)) {
                result.add(entry);
            }
        }
        return result;
    }

    /** Every film and series with its poster. */
    public static List<CatalogResult> loadAll(Context context) {
        ArrayList<CatalogResult> result = new ArrayList<>();
        for (Entry entry : entries(context)) {
            if (entry.type == 'f' || entry.type == 's') {
                result.add(new CatalogResult(entry, entry.image));
            }
        }
        return result;
    }

    /** The poster of the first entry titled name (case ignored) in the last parsed catalogue; null when none has one. */
    public static String imageFor(String name) {
        for (Entry entry : current()) {
            if (entry.image != null && entry.name.equalsIgnoreCase(name)) {
                return entry.image;
            }
        }
        return null;
    }
}
