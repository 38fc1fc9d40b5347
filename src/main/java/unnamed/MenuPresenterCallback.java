package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.MenuPresenter;

/**
 * appcompat MenuPresenter look-alike with the compiled (shortened) signatures: initForMenu,
 * expandItemActionView / collapseItemActionView of one item, and setCallback.
 */
public interface MenuPresenterCallback {
    void initMenu(Context context, MenuBuilderRef menu);

    /**
     * As in MenuPresenter, true means this presenter handled the item.
     */
    boolean onMenuItemSelected(MenuEntry item);

    boolean onSubMenuSelected(MenuEntry item);

    void setMenuView(MenuPresenter.Callback callback);
}
