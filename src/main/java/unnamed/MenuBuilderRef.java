package unnamed;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * appcompat MenuBuilder as the copied menu popups use it: the real MenuBuilder, plus
 * performItemAction with one of the copy's popups (MenuPresenterBase) as the preferred presenter.
 */
public class MenuBuilderRef extends MenuBuilder {
    public MenuBuilderRef(Context context) {
        super(context);
    }

    /**
     * Runs the item's action. The popup given as preferred presenter opens no sub-menus itself (its
     * expand/collapse answers are false), so the menu's own presenters handle a sub-menu, as
     * MenuBuilder does when the preferred presenter declines; flags as in MenuBuilder (FLAG_*).
     */
    public boolean performItemAction(MenuItem item, MenuPresenterBase preferredPresenter, int flags) {
        // preferredPresenter is not passed on. MenuBuilder picks the presenters itself, and flags
        // reach it unchanged.
        return performItemAction(item, flags);
    }
}
