package unnamed;

import android.view.View;

/**
 * The holder of one card in a shelf row (a row adapter's item): the card it shows now, which
 * FocusHandler kind 3 hands to the adapter's onEntryFocused listener when the card gains focus.
 */
public class RowItem extends ItemHolder {
    /** The card bound to this holder; null until bound. */
    public ShelfItem entry;

    /**
     * entry starts null and is set only when the holder is bound.
     */
    public RowItem(View itemView) {
        super(itemView);
    }
}
