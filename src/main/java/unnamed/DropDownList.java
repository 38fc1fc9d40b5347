package unnamed;

import android.content.Context;
import android.widget.ListView;

/**
 * appcompat DropDownListView look-alike: the list inside a drop-down popup. DispatchTask3 kind 4 is its
 * hover-resolve runnable: it clears hoverRunnable and refreshes the drawable state, so the selector
 * follows the item now under the pointer.
 */
public class DropDownList extends ListView {
    /** The pending hover-resolve runnable; null when none is posted. */
    public Runnable hoverRunnable;

    /** Hides the list selector while the user scrolls or types (ListPopupWindow's ListSelectorHider). */
    public boolean listSelectionHidden;

    /**
     * This only stores the flag and redraws nothing, so the caller must refresh the drawable state
     * itself (the hover runnable calls drawableStateChanged).
     */
    public void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
    }

    public DropDownList(Context context) {
        super(context);
    }

    /** Public so the hover-resolve runnable can call it. */
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
