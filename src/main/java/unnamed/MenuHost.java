package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the app's screens: an AppCompatActivity with the ComponentActivity parts the code reads. */
public class MenuHost extends AppCompatActivity {
    public final DrawState drawState = new DrawState();

    /**
     * FragmentActivity's saved-state step (markFragmentsCreated): as the activity stops and saves its
     * state, every started fragment, and its children, is moved back to CREATED.
     */
    public void markStopped() {
        markCreated(getSupportFragmentManager());
    }

    private static void markCreated(androidx.fragment.app.FragmentManager manager) {
        for (androidx.fragment.app.Fragment fragment : manager.getFragments()) {
            if (fragment == null) {
                continue;
            }
            // A fragment without a host has no usable child manager. Its own lifecycle is still
            // lowered, but its children are skipped.
            if (fragment.getHost() != null) {
                // Children are lowered before their parent.
                markCreated(fragment.getChildFragmentManager());
            }
            androidx.lifecycle.Lifecycle lifecycle = fragment.getLifecycle();
            // Only a LifecycleRegistry can be set. Fragments below STARTED are left as they are,
            // so no state ever moves up.
            if (lifecycle instanceof androidx.lifecycle.LifecycleRegistry
                    && lifecycle.getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
                ((androidx.lifecycle.LifecycleRegistry) lifecycle).setCurrentState(androidx.lifecycle.Lifecycle.State.CREATED);
            }
        }
    }

    @Override
    public void reportFullyDrawn() {
        // ready is set under the lock before the platform call, so lock holders see it from then
        // on.
        synchronized (drawState.lock) {
            drawState.ready = true;
        }
        super.reportFullyDrawn();
    }
}
