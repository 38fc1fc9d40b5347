package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ActionBarContextView;
import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * appcompat AppCompatDelegateImpl look-alike, with its action-mode parts: the action mode bar
 * (overlayView, mActionModeView), its fade animation while one runs (animation, mFadeAnim), the
 * popup that hosts the bar when it floats (overlayPopup, mActionModePopup) and the sub-decor view
 * whose insets are re-applied after the bar goes (contentView, mSubDecor).
 */
public class PopupController {
    public ActionBarContextView overlayView;
    /**
     * Held only while the bar's fade runs.
     */
    public ViewPropertyAnimatorCompat animation;
    /**
     * Set only when the bar floats in a popup.
     */
    public PopupWindow overlayPopup;
    public View contentView;
}
