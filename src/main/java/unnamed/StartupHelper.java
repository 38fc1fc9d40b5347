package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Start-up loading state shared by the loaders: the in-memory data they loaded (current, pending,
 * entries), which FastApp.onTrimMemory drops so it is loaded again on next use, and the users whose
 * favourites load is running.
 */
public final class StartupHelper {
    public static final StartupHelper INSTANCE = new StartupHelper();

    /** The loaded data now in use; null when not loaded (or dropped on memory trim). */
    public static volatile Object current;
    /** Data loaded but not yet taken into use; null when there is none. */
    public static volatile Object pending;
    /** The loaded entries, kept in load order; emptied on memory trim. */
    public static final ArrayList entries = new ArrayList();
    /** User ids whose favourites load is running; FavoritesSyncJob removes its user when done. */
    public static final Set<String> inProgress = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    /** Keys of the list files whose background refresh is running, so one key gets one refresh at a time. */
    public static final Set<String> pendingRefreshes = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    /** Where the background refreshes run (IO, not tied to a screen). */
    public static final kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(
            kotlinx.coroutines.SupervisorKt.SupervisorJob(null).plus(kotlinx.coroutines.Dispatchers.getIO()));

    /** The local copy of a movie-list file: files/vod/&lt;key&gt;. */
    public static java.io.File cacheFile(android.content.Context context, String key) {
        return new java.io.File(new java.io.File(context.getFilesDir(), "vod"), key);
    }

    /**
     * Blocking: downloads the movie-list file {@code key} from the movie list host
     * (CollectionUtils.moviesUrl), stores it as cacheFile and returns its text; null when the
     * download fails (the old copy stays). Ends the key's pending refresh either way.
     */
    public static String download(android.content.Context context, String key) {
        try {
            okhttp3.Request request = new okhttp3.Request.Builder().url(CollectionUtils.moviesUrl + key).build();
            // try-with-resources closes the response on every path, including the early null
            // return.
            try (okhttp3.Response response = HttpClients.shared().newCall(request).execute()) {
                okhttp3.ResponseBody body = response.body();
                // A non-2xx reply or a missing body gives null and leaves the stored copy
                // untouched.
                if (!response.isSuccessful() || body == null) {
                    return null;
                }
                String text = body.string();
                java.io.File target = cacheFile(context, key);
                java.io.File dir = target.getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                }
                // Written beside the target and renamed, so a reader never sees half a file.
                java.io.File partial = new java.io.File(dir, key + ".part");
                // A failing write or move also gives null through the catch. The target keeps its
                // previous contents.
                java.nio.file.Files.write(partial.toPath(), text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                // REPLACE_EXISTING lets the new copy take the place of the old one in one step.
                java.nio.file.Files.move(partial.toPath(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                return text;
            }
        } catch (java.io.IOException e) {
            return null;
        } finally {
            // This is in finally, so the key leaves pendingRefreshes on success, failure or
            // exception. Otherwise the key would stay marked as refreshing.
            pendingRefreshes.remove(key);
        }
    }

    /** Blocking: the fresh text of the movie-list file key (download, which also stores it); null when the download fails. */
    public static String loadText(android.content.Context context, String key) {
        return download(context, key);
    }

    /**
     * Blocking: the start-up load of the movie lists' index (indice.txt): the fresh copy from the
     * movie host, else the saved files/vod/indice.txt; a text found becomes current. Returns it,
     * or null when there is neither.
     */
    public static String load(android.content.Context context) {
        // The network copy is tried first; the saved file is only the fallback.
        String text = loadText(context, "indice.txt");
        if (text == null) {
            java.io.File saved = cacheFile(context, "indice.txt");
            // An empty saved file counts as missing.
            if (saved.exists() && saved.length() > 0L) {
                text = FileUtil.readText(saved);
            }
        }
        // current is replaced only when a text was found, so a failed load keeps the previous
        // value.
        if (text != null) {
            current = text;
        }
        return text;
    }

    /**
     * Blocking: the start-up load of user's favourite titles (FavoritesSyncJob kind 0): the saved
     * ones first (FavoritesStore2.load), then merged with the user's remote list, or uploaded to it
     * when it is empty (FavoritesSyncJob kind 1). The caller puts user in inProgress and removes it.
     */
    public static void load(android.content.Context context, String user) {
        // Saved favourites are loaded before the sync job, so the merge starts from them.
        FavoritesStore2.load(context);
        // invokeSuspend is called directly with no continuation, so the sync runs on the caller's
        // thread.
        new FavoritesSyncJob(context, user, null, (byte) 1).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /** The local search index (busca.txt), built once by loadSearchIndex; null until then. */
    public static volatile java.util.List<RecommendationItem> searchIndex;

    /**
     * The form titles and queries are matched in: lower case, accents removed, every run of
     * characters other than letters and digits made one space, trimmed ("Ação 2!" gives "acao 2").
     */
    public static String normalize(String text) {
        // Null gives the empty string rather than throwing.
        if (text == null) {
            return "";
        }
        // NFD splits an accented letter into base letter plus combining mark. Dropping \p{M}
        // leaves the base, so "ç" becomes "c".
        String plain = java.text.Normalizer.normalize(text, java.text.Normalizer.Form.NFD).replaceAll("\\p{M}+", "");
        // Locale.ROOT keeps lower-casing the same on every device locale.
        return plain.toLowerCase(java.util.Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
    }

    /**
     * No instances are made; all state is static.
     */
    private StartupHelper() {
    }
}
