package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Coil's ConcurrentRequestStrategy.UNCOORDINATED (ConfigProvider kind 25, the network fetcher
 * factory's default): every request runs its own block, with no sharing of concurrent requests for
 * the same key.
 */
public final class EmptyConfig {
    public static final EmptyConfig INSTANCE = new EmptyConfig();

    private EmptyConfig() {
    }

    /** Suspend apply(key, block): runs block in the caller's coroutine and returns its result. */
    public Object apply(String key, Function1<? super Continuation<Object>, Object> block, Continuation<Object> continuation) {
        // There is no lock and no map of in-flight keys: two requests with the same key each run
        // block. key is unused.
        return block.invoke(continuation);
    }
}
