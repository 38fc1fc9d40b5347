package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** kotlinx {@code Dispatchers.Default}, held in a field for the Java callers. */
public final class DefaultDispatcherHolder {
    /**
     * Read once at class load, so every reader gets the same shared Default dispatcher.
     */
    public static final CoroutineDispatcher dispatcher = Dispatchers.getDefault();

    private DefaultDispatcherHolder() {
    }
}
