package unnamed;

/**
 * AndroidX SoftwareKeyboardControllerCompat.Impl look-alike: one way of showing the soft keyboard.
 */
public abstract class KeyboardAction {
    /**
     * Subclasses supply one way of showing the keyboard, and callers only invoke this.
     */
    public abstract void showSoftInput();
}
