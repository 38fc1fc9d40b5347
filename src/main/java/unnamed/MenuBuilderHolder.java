package unnamed;

import android.widget.BaseAdapter;

/**
 * appcompat MenuAdapter look-alike: the list adapter of a menu popup, showing the items of the
 * menu it holds (mAdapterMenu).
 */
public abstract class MenuBuilderHolder extends BaseAdapter {
    /**
     * Fixed for the adapter's life. The items it shows come from this menu.
     */
    public final MenuBuilderRef menu;

    public MenuBuilderHolder(MenuBuilderRef menu) {
        this.menu = menu;
    }
}
