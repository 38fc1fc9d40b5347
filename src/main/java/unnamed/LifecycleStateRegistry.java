package unnamed;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * androidx LifecycleRegistry with the two steps of its markState/setCurrentState under the names the
 * compiled copies call: checkMainThread (enforceMainThreadIfNeeded) and moveToState.
 */
public class LifecycleStateRegistry extends LifecycleRegistry {
    public LifecycleStateRegistry(LifecycleOwner owner) {
        super(owner);
    }

    /** Fails unless called on the main thread, naming the method that was called. */
    public final void checkMainThread(String methodName) {
        // Compares threads, not loopers, so a background thread with its own Looper still fails.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Method " + methodName + " must be called on the main thread");
        }
    }

    /** Moves the lifecycle to the given state, dispatching the events in between to the observers. */
    public final void moveToState(Lifecycle.State state) {
        // androidx LifecycleRegistry.setCurrentState enforces the main thread itself, and
        // observers receive every event between the old state and the new one.
        setCurrentState(state);
    }
}
