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

    private StartupHelper() {
    }
}
