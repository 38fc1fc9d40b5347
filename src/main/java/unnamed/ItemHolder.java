package unnamed;

import android.view.View;

/** A ListHolder under the name the focus listeners cast to. */
public class ItemHolder extends ListHolder {

    /**
     * Adds nothing to ListHolder; only the type differs.
     */
    public ItemHolder(View itemView) {
        super(itemView);
    }
}
