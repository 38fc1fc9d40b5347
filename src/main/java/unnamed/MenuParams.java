package unnamed;

import android.content.Context;

/**
 * appcompat SubMenuBuilder look-alike: the sub-menu opened from one item of a parent menu.
 */
public class MenuParams extends MenuBuilderRef {
    public final MenuBuilderRef parentMenu;
    public final MenuEntry item;

    /**
     * parentMenu and item are fixed at creation. The sub-menu is a full MenuBuilder of its own.
     */
    public MenuParams(Context context, MenuBuilderRef parentMenu, MenuEntry item) {
        super(context);
        this.parentMenu = parentMenu;
        this.item = item;
    }
}
