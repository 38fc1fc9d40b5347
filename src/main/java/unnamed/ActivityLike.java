package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/** Base of the screens that sit under the tab bar; each names the screen it is. */
public class ActivityLike extends MenuHost implements LifecycleHost {
    /** This activity's androidx lifecycle, with its state readable as a field. */
    public final ObservedLifecycle lifecycleTracker = new ObservedLifecycle(this);

    @Override
    public ObservedLifecycle getLifecycleTracker() {
        return lifecycleTracker;
    }

    /** The screen this activity is, for the tab bar; null for a screen with no tab. */
    public Screen getScreen() {
        return null;
    }

    /**
     * Focuses the view the task finds, once it finds one: the task runs now and after every layout
     * pass of the activity's window until it gives a View (null means not laid out yet).
     */
    public static void attachTask(ActivityLike activity, Task task) {
        View root = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Object found = task.invoke();
                if (found instanceof View) {
                    root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ((View) found).requestFocus();
                }
            }
        };
        Object found = task.invoke();
        if (found instanceof View) {
            ((View) found).requestFocus();
        } else {
            root.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
    }
}
