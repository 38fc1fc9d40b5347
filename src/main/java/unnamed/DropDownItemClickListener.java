/*
 * Handles a click in a dropdown list by passing it on to the owner's adapter view and then
 * dismissing the popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class DropDownItemClickListener implements AdapterView.OnItemClickListener {
    public final DropdownPopup owner;

    public DropDownItemClickListener(DropdownPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        DropdownPopup owner = this.owner;
        AdapterView parentView = owner.adapterView;
        // The selection is set first, so the forwarded click sees the new position. The click is
        // forwarded only when the adapter view has its own listener, and it carries the adapter's
        // id for that position.
        parentView.setSelection(position);
        if (parentView.getOnItemClickListener() != null) {
            parentView.performItemClick(view, position, owner.adapter.getItemId(position));
        }
        owner.dismiss();
    }
}
