package unnamed;

import androidx.core.view.WindowInsetsCompat;

/**
 * androidx WindowInsetsCompat.BuilderImpl look-alike: a builder of window insets holds the insets it
 * starts from, a copy of the given ones, or empty insets when none are given.
 */
public class BaseRequest {
    public final WindowInsetsCompat insets;

    public BaseRequest() {
        // Passing null gives empty insets, so the no-argument builder starts from nothing.
        this(new WindowInsetsCompat((WindowInsetsCompat) null));
    }

    public BaseRequest(WindowInsetsCompat insets) {
        this.insets = insets;
    }
}
