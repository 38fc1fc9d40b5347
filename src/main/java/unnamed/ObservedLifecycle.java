package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * An owner's real androidx Lifecycle seen as a LifecycleRegistry with a readable currentState
 * field: the field follows every event of the owner's lifecycle, and observers are added to the
 * real lifecycle.
 */
public final class ObservedLifecycle implements LifecycleEventObserver {
    public final Lifecycle lifecycle;
    /** The owner's current state, updated on each lifecycle event. */
    public volatile LifecycleStage currentState;

    /** Follows owner.getLifecycle(); must be created on the main thread, like any observer. */
    public ObservedLifecycle(LifecycleOwner owner) {
        this.lifecycle = owner.getLifecycle();
        // Seeded from the current state, since the field may be read before any event arrives.
        this.currentState = LifecycleStage.of(lifecycle.getCurrentState());
        // addObserver replays events up to the current state, so onStateChanged refreshes the
        // field right away.
        lifecycle.addObserver(this);
    }

    /** Adds observer to the real lifecycle; it is brought up to the current state at once. */
    public void addObserver(LifecycleObserver observer) {
        lifecycle.addObserver(observer);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Read back from the lifecycle rather than derived from event, so the field always matches
        // getCurrentState().
        currentState = LifecycleStage.of(source.getLifecycle().getCurrentState());
    }
}
