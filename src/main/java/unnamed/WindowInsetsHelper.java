/*
 * Thin static wrappers over platform calls: creating and filling a WindowInsets.Builder, setting
 * the system bars behavior and creating a MediaSession. The insets builder calls need API 29 and
 * WindowInsetsController needs API 30.
 */
package unnamed;

import android.content.Context;
import android.graphics.Insets;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder newInsetsBuilder(WindowInsets insets) {
        // The builder starts from a copy of the given insets' values.
        return new WindowInsets.Builder(insets);
    }

    public static void setSystemInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    /** WindowInsetsController.setSystemBarsBehavior(BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE). */
    public static void apply(android.view.WindowInsetsController controller) {
        controller.setSystemBarsBehavior(android.view.WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    /**
     * Does nothing.
     */
    public static void noop() {
    }

    public static MediaSession createMediaSession(Context context, String str, Bundle bundle) {
        // str is the session tag and bundle is the session info passed to the platform
        // constructor.
        return new MediaSession(context, str, bundle);
    }
}
