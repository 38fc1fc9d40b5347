package unnamed;

/** Base of the screens that sit under the tab bar; each names the screen it is. */
public class ActivityLike extends MenuHost {
    /** This activity's androidx lifecycle, with its state readable as a field. */
    public final ObservedLifecycle lifecycleTracker = new ObservedLifecycle(this);

    /** The screen this activity is, for the tab bar; null for a screen with no tab. */
    public Object getScreen() {
        return null;
    }
}
