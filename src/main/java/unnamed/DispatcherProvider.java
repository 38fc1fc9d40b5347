package unnamed;

import java.util.concurrent.Executor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.internal.SystemPropsKt;

public final class DispatcherProvider extends ExecutorCoroutineDispatcher implements Executor {
    public static final CoroutineDispatcher dispatcher;
    public static final DispatcherProvider instance;

    static {
        DispatcherProvider dispatcherProvider = new DispatcherProvider();
        instance = dispatcherProvider;
        // Default parallelism is max(64, processors): 8 cores give 64 and 128 cores give 128. The
        // named system property can override it.
        int i = 64;
        int coerceAtLeast = SystemPropsKt.getAVAILABLE_PROCESSORS();
        if (64 >= coerceAtLeast) {
            coerceAtLeast = i;
        }
        dispatcher = Dispatchers.getIO().limitedParallelism(SystemPropsKt.systemProp("kotlinx.coroutines.io.parallelism", coerceAtLeast, 1, Integer.MAX_VALUE), null);
    }

    /**
     * Limited views come straight from the IO dispatcher, not from this one (kotlinx-coroutines 1.9 form,
     * with the view's name).
     */
    @Override
    public final CoroutineDispatcher limitedParallelism(int i, String name) {
        return Dispatchers.getIO().limitedParallelism(i, name);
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

    /** Runs the block on the IO view of the default pool. */
    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        dispatcher.dispatch(context, block);
    }

    /** Submits the block to the IO view as a yield (the same queue, after the tasks already waiting). */
    @Override
    public final void dispatchYield(CoroutineContext context, Runnable block) {
        dispatcher.dispatchYield(context, block);
    }

    /** This dispatcher is its own Executor. */
    @Override
    public final Executor getExecutor() {
        return this;
    }
}
