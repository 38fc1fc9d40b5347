/*
 * Keeps favorite URLs in one shared in-memory set. Each toggle saves a copy of that set to
 * SharedPreferences and, when a username is stored, starts a coroutine with it. uploadFavorites
 * replaces a per-user remote list with a given set through an HTTP PUT. The coroutine scope pairs
 * a shared worker dispatcher with its own parent job.
 */
package unnamed;

import android.content.Context;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import kotlinx.coroutines.CoroutineScope;

public final class FavoritesStore {
    public static final FavoritesStore INSTANCE = new FavoritesStore();
    public static final Logger rtdb = new Logger(new ConfigProvider((byte) 18));
    public static final CoroutineScope scope;

    /**
     * Insertion-ordered. toggle changes it without any lock, while uploadFavorites holds the
     * instance lock only while iterating its argument.
     */
    public static volatile Set favorites = new LinkedHashSet<>();

    static {
        WorkerDispatcher dispatchers = WorkerDispatcher.SHARED;
        ParentTask parentJob = new ParentTask();
        scope = CoroutineBuilders.scopeOf(Assertions.combine(dispatchers, parentJob));
    }

    public static boolean isFavorite(String url) {
        return favorites.contains(url);
    }

    public static void toggle(Context ctx, String url) {
        if (favorites.remove(url)) {
            // Removed.
        } else {
            favorites.add(url);
        }
        // A HashSet copy is stored rather than the live set. The file name "Fast" and key
        // "favorites" must match wherever favorites are read back.
        ctx.getSharedPreferences("Fast", 0).edit().putStringSet("favorites", new HashSet<>(favorites)).apply();

        // The username is trimmed and lowercased with Locale.ROOT, so the result does not depend
        // on the device locale. An empty result skips the coroutine.
        String user = StringUtils.trim(AuthStore.readUsername(ctx)).toString().toLowerCase(Locale.ROOT);
        if (user.length() > 0) {
            CoroutineBuilders.launch(scope, null, new TmdbSearchCoroutine(user, null, (byte) 2), 3);
        }
    }

    // Replaces the user's remote favorite channel list with the given set.
    public final void uploadFavorites(String userId, Set set) {
        try {
            JSONArray jSONArray = new JSONArray();
            synchronized (this) {
                Iterator it = set.iterator();
                while (it.hasNext()) {
                    jSONArray.put((String) it.next());
                }
            }

            RequestBuilder builder = new RequestBuilder((byte) 5);
            builder.url("https://PROJECT_ID-default-rtdb.firebaseio.com/usuarios/" + userId + "/favoritos/canais.json");
            String json = jSONArray.toString();
            builder.method("PUT", CoreUtils.toRequestBody(json, Assertions.parseMediaType("application/json")));
            PlaylistRequest request = new PlaylistRequest(builder);

            HttpClient client = (HttpClient) rtdb.value();
            // The response is closed right after execute. Any exception, including a network
            // failure, is swallowed, so the caller gets no sign of failure.
            new PlaylistCall(client, request).execute().close();
        } catch (Exception unused) {
        }
    }
}
