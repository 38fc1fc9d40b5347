package unnamed;

/**
 * The guide helper shared by the live-TV screens. For now only the refresh throttle: the time of
 * the last list refresh, which PeriodicTask kind 1 uses to refresh at most once every 15 s.
 */
public final class ActivityHelper {
    public static final ActivityHelper INSTANCE = new ActivityHelper();

    /** System.currentTimeMillis() of the last refresh; 0 before the first one. */
    public static volatile long lastRefreshTime;

    private ActivityHelper() {
    }
}
