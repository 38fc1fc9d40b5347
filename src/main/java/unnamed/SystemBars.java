package unnamed;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Hides the status and navigation bars of a window (a dialog's too, whose window does not follow
 * the activity's), letting a swipe show them for a moment.
 */
public final class SystemBars {
    /** The windows shown now with their bars hidden; each leaves the list when its decor view detaches. */
    public static final List<Window> tracked = Collections.synchronizedList(new ArrayList<>());

    private SystemBars() {
    }

    /** Hides both bars of window; a null window (a dialog not shown yet) is ignored. */
    public static void hide(Window window) {
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, decor);
        // Set before hiding, so a swipe brings the bars back only briefly.
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        controller.hide(WindowInsetsCompat.Type.systemBars());
        // A window already tracked has its listener. Adding it again would list the window twice
        // and attach a second listener.
        if (tracked.contains(window)) {
            return;
        }
        tracked.add(window);
        // Only a detach removes the window, so a decor view that never detaches keeps its window
        // in the list.
        decor.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                // Already counted when hide() ran; a reattach keeps the same entry.
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                // Removes itself, so each tracked window is dropped by exactly one detach.
                view.removeOnAttachStateChangeListener(this);
                tracked.remove(window);
            }
        });
    }
}
