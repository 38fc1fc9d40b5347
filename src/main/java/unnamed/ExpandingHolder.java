package unnamed;

/**
 * appcompat AppCompatDelegateImpl's show-action-mode-popup runnable look-alike: holds the delegate
 * whose action mode bar it fades in.
 */
public class ExpandingHolder {
    /**
     * The delegate this runnable acts on; fixed at construction.
     */
    public final PopupController controller;

    public ExpandingHolder(PopupController controller) {
        this.controller = controller;
    }
}
