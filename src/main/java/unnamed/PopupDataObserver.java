/*
 * Keeps a DropdownPopup in step with its adapter: a data change re-shows it only when already
 * visible, refreshing its contents, while invalidation dismisses it.
 */
package unnamed;

import android.database.DataSetObserver;

public final class PopupDataObserver extends DataSetObserver {
    public final DropdownPopup popup;

    public PopupDataObserver(DropdownPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onChanged() {
        if (this.popup.popup.isShowing()) {
            this.popup.show();
        }
    }

    @Override
    public final void onInvalidated() {
        this.popup.dismiss();
    }
}
