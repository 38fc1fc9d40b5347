package unnamed;

/**
 * kotlinx {@code ThreadState}: the accumulator of the fold that saves a coroutine's thread-context values
 * (the real class is package-private in kotlinx). The {@link ValueCombiner} step for it hands it on unchanged.
 */
public final class ThreadContextState {
    /**
     * Private, with no instance made here; only the type is used.
     */
    private ThreadContextState() {
    }
}
