/*
 * Wraps platform window insets and answers bounding-rectangle queries directly from the wrapped
 * platform object. The compat type mask is first translated with InsetTypes.toPlatform, because
 * the platform methods take their own mask. A cutout change needs no work in this class.
 */
package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

public final class BoundingRectsWindowInsets extends WindowInsetsWrapper {

    public BoundingRectsWindowInsets(WindowInsetsCompat computed, WindowInsets c) {
        super(computed, c);
    }

    @Override
    public void onCutoutChanged() {
    }

    @Override
    public List<Rect> getBoundingRects(int typeMask) {
        return platformInsets.getBoundingRects(InsetTypes.toPlatform(typeMask));
    }

    @Override
    public List<Rect> getBoundingRectsIgnoringVisibility(int typeMask) {
        return platformInsets.getBoundingRectsIgnoringVisibility(InsetTypes.toPlatform(typeMask));
    }
}
