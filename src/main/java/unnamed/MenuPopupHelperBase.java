package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuPresenter;

/**
 * appcompat MenuPopupHelper look-alike: shows a menu in a popup anchored to a view. presenter is
 * the popup while it is showing (mPopup), menuView the callback told about the menu closing or a
 * sub-menu opening (mPresenterCallback); gravity is the drop-down gravity (START by default).
 */
public class MenuPopupHelperBase implements PopupWindow.OnDismissListener {
    public final Context context;
    public final MenuBuilderRef menu;
    public final boolean overflowOnly;
    public final int popupStyleAttr;
    public final int popupStyleRes;
    /**
     * Not final: the anchor may be replaced after construction.
     */
    public View anchorView;
    public int gravity = 8388611;
    public MenuPresenter.Callback menuView;
    public MenuPresenterCallback presenter;
    public PopupWindow.OnDismissListener onDismissListener;

    public MenuPopupHelperBase(Context context, MenuBuilderRef menu, View anchorView, boolean overflowOnly,
            int popupStyleAttr, int popupStyleRes) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.overflowOnly = overflowOnly;
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
    }

    /** The popup is gone: forget it and tell the dismiss listener, if any. */
    @Override
    public void onDismiss() {
        // Cleared before the listener runs, so the listener already sees no popup showing.
        this.presenter = null;
        // A missing listener is allowed and skipped.
        if (this.onDismissListener != null) {
            this.onDismissListener.onDismiss();
        }
    }
}
