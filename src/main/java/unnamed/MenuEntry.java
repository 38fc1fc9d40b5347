package unnamed;

/**
 * appcompat MenuItemImpl look-alike, with the part the copied popups read: its flag bits
 * (MenuItemImpl.mFlags; 32 = IS_ACTION, the item shows as an action button).
 */
public class MenuEntry {
    /**
     * Bit flags, tested with masks: flags & 32 being non-zero marks an action button.
     */
    public int flags;
}
