package unnamed;

/**
 * The state ActivityHelper falls back to when its guide state is dropped:
 * FastApp.onTrimMemory (level 40 and above) sets ActivityHelper.defaultActivity to DEFAULT.
 * No surviving code reads more of it than its identity.
 */
public final class ActivityDefaults {
    /** The initial state, shared. */
    public static final ActivityDefaults DEFAULT = new ActivityDefaults();

    /**
     * Private, so DEFAULT is the only instance and identity checks against it hold.
     */
    private ActivityDefaults() {
    }
}
