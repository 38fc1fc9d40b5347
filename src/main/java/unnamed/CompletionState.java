package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlinx.coroutines.Deferred;

/**
 * kotlinx {@code AwaitAll} state: the deferred values being awaited and how many of them have not completed
 * yet ({@link #counter} updates it atomically); the {@link AllCompletedHandler} that brings it to zero resumes
 * the waiter with all the results.
 */
public final class CompletionState {
    /**
     * Updates the volatile field in place, without an AtomicInteger per state. The field name must
     * match exactly or newUpdater throws.
     */
    public static final AtomicIntegerFieldUpdater<CompletionState> counter =
            AtomicIntegerFieldUpdater.newUpdater(CompletionState.class, "notCompletedCount");

    public final Deferred[] deferreds;
    private volatile int notCompletedCount;

    public CompletionState(Deferred[] deferreds) {
        this.deferreds = deferreds;
        // Starts at the number of deferreds; an empty array starts at zero.
        this.notCompletedCount = deferreds.length;
    }
}
