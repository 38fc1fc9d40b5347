/*
 * Runnable that does one of two jobs on a DropdownPopup, chosen by the kind byte. Kind 0 hides the
 * list selection. Any other kind re-shows the popup when it needs more room.
 */
package unnamed;

public final class DropdownRunnable implements Runnable {
    public final byte kind;
    public final DropdownPopup owner;

    public DropdownRunnable(DropdownPopup owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DropdownPopup adapterView = this.owner;
        switch (this.kind) {
            case 0:
                // Kind 0 only acts if the list exists. It hides the selection and requests a
                // layout so the list is redrawn without it.
                DropDownList listView = adapterView.listView;
                if (listView != null) {
                    listView.setListSelectionHidden(true);
                    listView.requestLayout();
                    return;
                }
                return;
            default:
                // Stops unless the list exists, is attached to a window and holds more items than
                // it has child views, meaning some items are not shown.
                if (adapterView.listView == null || !adapterView.listView.isAttachedToWindow() || adapterView.listView.getCount() <= adapterView.listView.getChildCount()) {
                    return;
                }
                int childCount = adapterView.listView.getChildCount();
                int i = adapterView.listItemExpandMaximum;
                // Re-shows the popup only while the visible child count is no more than
                // listItemExpandMaximum. For example, with a maximum of 5 and 4 children it
                // re-shows, but with 6 children it does nothing.
                if (childCount <= i) {
                    adapterView.popup.setInputMethodMode(2);
                    adapterView.show();
                    return;
                }
                return;
        }
    }
}
