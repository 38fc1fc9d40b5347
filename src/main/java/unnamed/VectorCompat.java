package unnamed;

import android.graphics.PorterDuff;

/** androidx VectorDrawableCompat's statics: the tint mode used when none is set. */
public final class VectorCompat {
    /**
     * SRC_IN keeps the drawable's alpha and takes its colour from the tint.
     */
    public static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;

    private VectorCompat() {
    }
}
