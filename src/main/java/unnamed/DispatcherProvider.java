package unnamed;

import java.util.concurrent.Executor;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherProvider extends ExecutorCoroutineDispatcher implements Executor {
    public static final CoroutineDispatcher dispatcher;
    public static final DispatcherProvider instance;

    static {
        DispatcherProvider dispatcherProvider = new DispatcherProvider();
        instance = dispatcherProvider;
        // Default parallelism is max(64, processors): 8 cores give 64 and 128 cores give 128. The
        // named system property can override it.
        int i = 64;
        int coerceAtLeast = SystemProps.processors;
        if (64 >= coerceAtLeast) {
            coerceAtLeast = i;
        }
        dispatcher = DefaultDispatchers.instance.limitedParallelism(NullStrings.getIntProperty(coerceAtLeast, 12, "kotlinx.coroutines.io.parallelism"));
    }

    /**
     * Limited views come straight from the default dispatcher, not from this one.
     */
    @Override
    public final CoroutineDispatcher limitedParallelism(int i) {
        return DefaultDispatchers.instance.limitedParallelism(i);
    }

    /**
     * The shared IO dispatcher cannot be closed, so close always throws.
     */
    @Override
    public final void close() {
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO");
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }

    /**
     * Lets this dispatcher act as a plain Executor, running with an empty coroutine context.
     */
    @Override
    public final void execute(Runnable runnable) {
        dispatch(EmptyCoroutineContext.INSTANCE, runnable);
    }
}
