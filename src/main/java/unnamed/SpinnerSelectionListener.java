/*
 * Shows the popup list's selection highlight again whenever the spinner reports a real selection.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
   public final DropdownPopup popup;

   public SpinnerSelectionListener(DropdownPopup popup) {
      super();
      this.popup = popup;
   }

   @Override
   public final void onItemSelected(AdapterView parent, View view, int position, long id) {
      // -1 is AdapterView's invalid position, and for it the highlight stays as it is. A null
      // listView is also skipped.
      if (position != -1) {
         DropDownList it = this.popup.listView;
         if (it != null) {
            it.setListSelectionHidden(false);
         }
      }
   }

   @Override
   public final void onNothingSelected(AdapterView parent) {
   }
}
