package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

import java.util.List;

/**
 * AndroidX WindowInsetsCompat.Impl look-alike for the newest levels: an implementation that also
 * answers the bounding-rect queries and hears when the display cutout changes.
 */
public abstract class WindowInsetsWrapper extends WindowInsetsCompatImpl {
    public WindowInsetsWrapper(WindowInsetsCompat host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }

    /**
     * Called when the display cutout changes. The insets given at construction stay, because the
     * field is final.
     */
    public abstract void onCutoutChanged();

    /** Rects of the given WindowInsetsCompat.Type mask. */
    public abstract List<Rect> getBoundingRects(int typeMask);

    /**
     * Like getBoundingRects, but also counts insets of bars that are hidden.
     */
    public abstract List<Rect> getBoundingRectsIgnoringVisibility(int typeMask);
}
