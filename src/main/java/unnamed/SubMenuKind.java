package unnamed;

/**
 * Marks appcompat's CascadingMenuPopup kind of menu popup: sub-menus open beside the menu, so
 * picking an item that opens one keeps the menu open (FLAG_KEEP_OPEN_ON_SUBMENU_OPENED).
 */
public interface SubMenuKind {
}
