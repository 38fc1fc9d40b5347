package unnamed;

import androidx.activity.ComponentActivity;

/**
 * androidx ComponentActivity as the back-press fallback sees it (DispatchTask3 kind 2 is the
 * OnBackPressedDispatcher's fallback runnable): with no back callback enabled, BACK does what the
 * platform Activity does, leaving the screen, or sending a task root to the background.
 */
public class HostActivity extends ComponentActivity {

    public static void performBackPressed(HostActivity activity) {
        // A task root is sent to the background instead of finished, so its task stays alive.
        if (activity.isTaskRoot()) {
            activity.moveTaskToBack(false);
        } else {
            activity.finishAfterTransition();
        }
    }
}
