package unnamed;

import androidx.lifecycle.LifecycleEventObserver;

import java.util.ArrayList;

/**
 * androidx ActivityResultRegistry.LifecycleContainer look-alike: the lifecycle a registered key
 * follows and the observers the registry added to it.
 */
public final class ResultLifecycleHolder {
    public final ObservedLifecycle lifecycle;
    public final ArrayList<LifecycleEventObserver> observers = new ArrayList<>();

    public ResultLifecycleHolder(ObservedLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    /** Removes every observer from the lifecycle and forgets them. */
    public void clearObservers() {
        // Each observer is removed from the real lifecycle before the list is cleared, so none
        // stays attached once the key is gone.
        for (LifecycleEventObserver observer : observers) {
            lifecycle.lifecycle.removeObserver(observer);
        }
        observers.clear();
    }
}
