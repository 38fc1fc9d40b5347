package unnamed;

/**
 * The VOD catalogue helper. cleanTitle gives the title as shown and searched: the raw catalogue
 * title without bracketed tags ("[...]"), with runs of blanks made one space and trimmed.
 * The raw title stays the key (links, favourites, saved progress).
 */
public final class ConfigLoader {
    private ConfigLoader() {
    }

    /** Logo (poster) URLs by kind and title ("s|" or "f|" + title), filled by logoFor; absent titles have no entry. */
    public static final java.util.HashMap<String, String> cache = new java.util.HashMap<>();

    /** The poster the catalogue gives the title of that kind (Catalog, last parsed); null when it has none. */
    public static String logoFor(String title, boolean series) {
        String key = (series ? "s|" : "f|") + title;
        // The whole lookup, including the catalogue search, runs under the cache lock, so
        // concurrent calls wait for each other.
        synchronized (cache) {
            String known = cache.get(key);
            if (known != null) {
                return known;
            }
            Catalog.Entry entry = MetadataCache.find(title, series);
            String logo = entry != null ? entry.image : null;
            // A title without a poster is not cached, so each call for it searches the catalogue
            // again.
            if (logo != null) {
                cache.put(key, logo);
            }
            return logo;
        }
    }

    /** The poster cache under the name ContentLoader kinds 0 and 1 read: the same map as cache. */
    public static final java.util.HashMap<String, String> store = cache;
    /** The application context, recorded by ContentLoader kind 1; null before. */
    public static volatile android.content.Context appContext;
    /** True from a granted canLoad until the load from the cache file ends. */
    public static volatile boolean loading;

    /** The catalogue copy kept in filesDir (Catalog.FILE), which kinds 0 and 1 read the posters from. */
    public static java.io.File cacheFile(android.content.Context context) {
        return new java.io.File(context.getFilesDir(), Catalog.FILE);
    }

    /** True once posters are cached (from the file or by logoFor). */
    public static boolean isLoaded() {
        synchronized (cache) {
            // Any single entry counts, so one poster cached by logoFor makes canLoad refuse the
            // load from the file.
            return !cache.isEmpty();
        }
    }

    /** Grants one load at a time, only while nothing is cached and the catalogue file exists; marks it loading. */
    public static boolean canLoad(android.content.Context context) {
        synchronized (cache) {
            // Checked and set under one lock, so only one caller at a time gets true.
            if (loading || !cache.isEmpty() || !cacheFile(context).exists()) {
                return false;
            }
            loading = true;
            return true;
        }
    }

    /** Caches the poster of every title of the catalogue lines given (Catalog's format), by kind and title as logoFor does; ends the load. */
    public static void load(kotlin.sequences.Sequence lines) {
        StringBuilder text = new StringBuilder();
        java.util.Iterator it = lines.iterator();
        while (it.hasNext()) {
            // Lines are joined back with '\n' so Catalog.parse reads the same text format as the
            // file.
            text.append(it.next()).append('\n');
        }
        java.util.List<Catalog.Entry> entries = Catalog.parse(text.toString());
        synchronized (cache) {
            for (Catalog.Entry entry : entries) {
                if (entry.image != null) {
                    cache.put((entry.series ? "s|" : "f|") + entry.name, entry.image);
                }
            }
        }
        // Cleared only once every entry is in the cache; canLoad still refuses later loads because
        // the cache is no longer empty.
        loading = false;
    }

    /** Downloads the catalogue again in the background (refreshCatalog, unforced); the next load reads the new copy. */
    public static void refresh(android.content.Context context) {
        // The background job keeps the application context rather than the caller's, falling back
        // to the caller's when there is none.
        android.content.Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        CoroutineBuilders.launch(StartupHelper.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, completion) -> UpdateCheckerKt.refreshCatalog(app, false, (kotlin.coroutines.Continuation) completion), 0);
    }

    /** The text a search for a title starts with (BuscaActivity's "busca.termo"): its display form, cleanTitle. */
    public static String searchTerm(String title) {
        return cleanTitle(title);
    }

    /** The display form of a catalogue title; "" for null or a title of tags only. */
    public static String cleanTitle(String title) {
        if (title == null) {
            return "";
        }
        // Tags become a space, not nothing, so "A[x]B" gives "A B"; "Film [HD]  [Dub] " gives
        // "Film".
        return title.replaceAll("\\[[^\\]]*\\]", " ").replaceAll("\\s+", " ").trim();
    }
}
