package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicInteger;

/** Base of the screens that sit under the tab bar; each names the screen it is. */
public class ActivityLike extends MenuHost implements LifecycleHost {
    /** This activity's androidx lifecycle, with its state readable as a field. */
    public final ObservedLifecycle lifecycleTracker = new ObservedLifecycle(this);
    /** This activity's result registry, as ComponentActivity's; launchers register in the constructor. */
    public final ResultRegistry resultRegistry = new ResultRegistry(this);
    /** Numbers the keys "activity_rq#n" of the launchers this activity registers. */
    public final AtomicInteger nextRequestCode = new AtomicInteger();

    @Override
    public ObservedLifecycle getLifecycleTracker() {
        return lifecycleTracker;
    }

    /** Hands a result to the registry's launcher that asked for it; other codes go to the base activity. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // dispatchResult claims the codes of its own launchers; any other result still reaches the
        // base activity.
        if (!resultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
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
                // Runs on every layout pass until it yields a View, so the task must tolerate
                // repeated calls and may return null meanwhile.
                Object found = task.invoke();
                if (found instanceof View) {
                    // Removed as soon as a View is found, so focus is requested once.
                    root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    ((View) found).requestFocus();
                }
            }
        };
        // Tried once now. The listener is added only when no View is found yet, so an immediate
        // hit registers nothing.
        Object found = task.invoke();
        if (found instanceof View) {
            ((View) found).requestFocus();
        } else {
            root.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
    }
}
