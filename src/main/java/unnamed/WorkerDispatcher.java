package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** The background dispatcher of FavoritesStore's scope: its blocks run on kotlinx's IO threads. */
public final class WorkerDispatcher extends CoroutineDispatcher {
    public static final WorkerDispatcher SHARED = new WorkerDispatcher();

    private WorkerDispatcher() {
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        // Every block goes straight to kotlinx's shared IO dispatcher, so this class adds no
        // threads or queue of its own.
        Dispatchers.getIO().dispatch(context, block);
    }

    @Override
    public String toString() {
        // Reports itself as the IO dispatcher it forwards to.
        return "Dispatchers.IO";
    }
}
