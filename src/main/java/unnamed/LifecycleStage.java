package unnamed;

import androidx.lifecycle.Lifecycle;

/** androidx Lifecycle.State look-alike, declared in the same order so compareTo works alike. */
public enum LifecycleStage {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED;

    /** The stage with the same name as the androidx state. */
    public static LifecycleStage of(Lifecycle.State state) {
        // Maps by ordinal, so both enums must keep the same constants in the same order.
        return values()[state.ordinal()];
    }
}
