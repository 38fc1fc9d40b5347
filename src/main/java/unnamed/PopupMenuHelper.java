/*
 * Popup helper for a menu host, built in one of two variants. Variant 0 takes MenuParams and shows
 * a submenu; variant 1 takes a menu and is the overflow popup with a fixed gravity. Both give the
 * host's menu view to the presenter. On dismiss, each clears its own popup slot in the host, and
 * the overflow variant first closes the host's menu.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class PopupMenuHelper extends MenuPopupHelperBase {

    public final byte variant;
    public final MenuHost2 owner;

    public PopupMenuHelper(MenuHost2 host, Context context, MenuParams params, View view) {
        super(context, params, view, false, 2130968608, 0);
        this.variant = 0;
        this.owner = host;
        // When flag bit 32 of the item is clear, the anchor becomes the host's anchor button, or
        // the container when there is no button.
        if ((params.item.flags & 32) != 32) {
            View view2 = host.anchorButton;
            this.anchorView = view2 == null ? (View) host.container : view2;
        }
        androidx.appcompat.view.menu.MenuPresenter.Callback menuView = (androidx.appcompat.view.menu.MenuPresenter.Callback) host.menuView;
        this.menuView = menuView;
        MenuPresenterCallback callback = this.presenter;
        if (callback != null) {
            callback.setMenuView(menuView);
        }
    }

    @Override
    public final void onDismiss() {
        switch (this.variant) {
            case 0:
                this.owner.subMenuPopup = null;
                super.onDismiss();
                return;
            default:
                MenuBuilderRef menu = this.owner.menu;
                if (menu != null) {
                    menu.close(true);
                }
                this.owner.overflowPopup = null;
                super.onDismiss();
                return;
        }
    }

    public PopupMenuHelper(MenuHost2 host, Context context, MenuBuilderRef menu, View view) {
        super(context, menu, view, true, 2130968608, 0);
        this.variant = 1;
        this.owner = host;
        this.gravity = 8388613;
        androidx.appcompat.view.menu.MenuPresenter.Callback menuView = (androidx.appcompat.view.menu.MenuPresenter.Callback) host.menuView;
        this.menuView = menuView;
        MenuPresenterCallback callback = this.presenter;
        if (callback != null) {
            callback.setMenuView(menuView);
        }
    }
}
