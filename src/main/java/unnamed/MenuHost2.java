package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.widget.ActionMenuView;

/**
 * appcompat ActionMenuPresenter look-alike, with the parts its popups read: the overflow button
 * (anchorButton), the action menu view (container), the callback its popups report to
 * (menuView, mPopupPresenterCallback), the menu, and the popups it has open: the overflow menu
 * (overflowPopup) and an action button's sub-menu (subMenuPopup).
 */
public class MenuHost2 {
    /**
     * Plain holder: every field is set by its users and is null until set. Nothing here checks
     * them.
     */
    public View anchorButton;
    public ActionMenuView container;
    public MenuPresenter.Callback menuView;
    public MenuBuilderRef menu;
    public PopupMenuHelper overflowPopup;
    public PopupMenuHelper subMenuPopup;
}
