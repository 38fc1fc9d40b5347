package unnamed;

/**
 * An activity that exposes its androidx lifecycle as an ObservedLifecycle, so helpers such as
 * AudioFocusManager can add observers to it.
 */
public interface LifecycleHost {

    /** This host's lifecycle; null when it has none yet. */
    ObservedLifecycle getLifecycleTracker();
}
