/*
 * Subclass of WindowInsetsCompatImpl that adds no behaviour; its constructor passes the compat
 * wrapper and platform insets straight to the superclass.
 */
package unnamed;

import android.view.WindowInsets;
import androidx.core.view.WindowInsetsCompat;

public class WindowInsetsCompatApi21Impl extends WindowInsetsCompatImpl {
    public WindowInsetsCompatApi21Impl(WindowInsetsCompat windowInsetsCompat,
            WindowInsets platformInsets) {
        super(windowInsetsCompat, platformInsets);
    }
}
