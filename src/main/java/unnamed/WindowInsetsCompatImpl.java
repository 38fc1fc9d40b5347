package unnamed;

import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

/**
 * AndroidX WindowInsetsCompat.Impl20 look-alike: the implementation behind a WindowInsetsCompat,
 * holding the compat object it serves and the platform insets it reads from.
 */
public class WindowInsetsCompatImpl {
    public final WindowInsetsCompat host;
    public final WindowInsets platformInsets;

    /**
     * Both are kept as given; nothing here copies the platform insets.
     */
    public WindowInsetsCompatImpl(WindowInsetsCompat host, WindowInsets platformInsets) {
        this.host = host;
        this.platformInsets = platformInsets;
    }
}
