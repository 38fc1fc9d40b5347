package unnamed;

import android.view.WindowInsets;

/**
 * Adds no behaviour of its own. Everything comes from WindowInsetsCompatImpl.
 */
public class WindowInsetsCompatApi21Impl extends WindowInsetsCompatImpl {
    public WindowInsetsCompatApi21Impl(RequestConfig windowInsetsCompat,
            WindowInsets platformInsets) {
        super(windowInsetsCompat, platformInsets);
    }
}
