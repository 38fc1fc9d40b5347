package unnamed;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The display mode chosen in the "vr" preferences ("modo"): follow the system ("auto"), light
 * ("claro") or dark ("escuro"). applyMode picks it at start-up; LifecycleTracker.tracker gives it
 * to every activity before the activity is created.
 */
public final class ThemeManager {
    /** The accepted values of the "modo" setting; the first is the default. */
    public static final List<String> modes = Collections.unmodifiableList(Arrays.asList("auto", "claro", "escuro"));
    /** The mode in force, one of modes. */
    public static volatile String mode = "auto";

    private ThemeManager() {
    }

    /**
     * Makes the given mode the one in force; an unknown or null value means "auto". On Android 12
     * and later the system is told too, so what it draws for the app (the splash screen) matches.
     */
    public static void applyMode(Context context, String requested) {
        // An unknown or null value falls back to modes.get(0), so applyMode only stores one of
        // modes.
        String chosen = requested != null && modes.contains(requested) ? requested : modes.get(0);
        mode = chosen;
        // setApplicationNightMode exists only from API 31.
        if (Build.VERSION.SDK_INT >= 31) {
            Object service = context.getSystemService(Context.UI_MODE_SERVICE);
            // The instanceof check also covers a null service.
            if (service instanceof UiModeManager) {
                int systemMode = "claro".equals(chosen) ? UiModeManager.MODE_NIGHT_NO
                        : "escuro".equals(chosen) ? UiModeManager.MODE_NIGHT_YES : UiModeManager.MODE_NIGHT_AUTO;
                ((UiModeManager) service).setApplicationNightMode(systemMode);
            }
        }
    }

    /** The AppCompat night mode for the mode in force. */
    public static int nightMode() {
        // Read once, so both checks see the same value even if another thread changes mode.
        String current = mode;
        if ("claro".equals(current)) {
            return AppCompatDelegate.MODE_NIGHT_NO;
        }
        if ("escuro".equals(current)) {
            return AppCompatDelegate.MODE_NIGHT_YES;
        }
        return AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
    }

    /** Gives an AppCompat activity the mode in force as its own night mode. */
    public static void applyTo(Activity activity) {
        // Activities that are not AppCompat ones keep their own mode.
        if (activity instanceof AppCompatActivity) {
            AppCompatDelegate delegate = ((AppCompatActivity) activity).getDelegate();
            int night = nightMode();
            // Setting the local mode can recreate an already created activity, so it is set only
            // when it differs.
            if (delegate.getLocalNightMode() != night) {
                delegate.setLocalNightMode(night);
            }
        }
    }
}
