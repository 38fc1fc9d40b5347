package unnamed;

import android.view.View;
import android.view.WindowInsets;

/**
 * androidx ViewCompat.Api21Impl.callCompatInsetAnimationCallback: below API 30 the compat inset
 * animation callback is kept as a View.OnApplyWindowInsetsListener in the view's
 * tag_window_insets_animation_callback tag, and is handed the insets first.
 */
public final class InsetsUtils {
    private InsetsUtils() {
    }

    public static void dispatch(WindowInsets insets, View view) {
        Object callback = view.getTag(androidx.core.R.id.tag_window_insets_animation_callback);
        // Only a listener-typed tag is called. A null or other tag means no compat animation
        // callback is set, and nothing happens.
        if (callback instanceof View.OnApplyWindowInsetsListener) {
            ((View.OnApplyWindowInsetsListener) callback).onApplyWindowInsets(view, insets);
        }
    }
}
