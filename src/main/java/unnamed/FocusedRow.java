package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * The shelf row that last took focus (FocusHandler kind 3), held weakly so a dropped row can be
 * collected; a collected row reads as null, so the next focused row always counts as new.
 */
public final class FocusedRow {
    /**
     * It starts empty, so the first row to take focus counts as new.
     */
    public static WeakReference<View> current = new WeakReference<>(null);

    private FocusedRow() {
    }
}
