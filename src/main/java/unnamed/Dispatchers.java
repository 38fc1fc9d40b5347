package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/** kotlinx Dispatchers read as fields, as the Java callers do. */
public final class Dispatchers {
    /**
     * Read once, at class initialisation; every caller shares these same dispatcher instances.
     */
    public static final CoroutineDispatcher IO = kotlinx.coroutines.Dispatchers.getIO();
    public static final CoroutineDispatcher Main = kotlinx.coroutines.Dispatchers.getMain();
    public static final CoroutineDispatcher Default = kotlinx.coroutines.Dispatchers.getDefault();

    private Dispatchers() {
    }
}
