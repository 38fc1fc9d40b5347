package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * androidx LifecycleCoroutineScopeImpl look-alike: a coroutine scope bound to a lifecycle. It is
 * registered on the lifecycle (EventFetchCoroutine state 3) while that is at least INITIALIZED,
 * and cancels its context, unregistering itself, once the lifecycle reaches DESTROYED.
 */
public final class LifecycleScope implements LifecycleEventObserver, CoroutineScope {
    public final ObservedLifecycle lifecycle;
    private final CoroutineContext coroutineContext;

    public LifecycleScope(ObservedLifecycle lifecycle, CoroutineContext coroutineContext) {
        this.lifecycle = lifecycle;
        this.coroutineContext = coroutineContext;
        // A scope made for an already destroyed lifecycle is cancelled at once.
        if (lifecycle.currentState == LifecycleStage.DESTROYED) {
            UtilKt.cancel(coroutineContext, null);
        }
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return coroutineContext;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Stages follow ordinal order, so "<= DESTROYED" means exactly DESTROYED; the scope ends
        // when either this tracker or the source's androidx lifecycle is destroyed.
        if (lifecycle.currentState.compareTo(LifecycleStage.DESTROYED) <= 0
                || source.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            // Unregisters from the androidx lifecycle so it stops calling back, then cancels all
            // work in this context.
            lifecycle.lifecycle.removeObserver(this);
            UtilKt.cancel(coroutineContext, null);
        }
    }
}
