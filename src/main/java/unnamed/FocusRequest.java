/*
 * A Runnable that moves focus to the RecyclerView row at a given adapter position. Mode 0 focuses
 * that row only if its view holder is currently bound. Any other mode also falls back to the first
 * attached child, so focus lands somewhere in the list when the target row is not laid out.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FocusRequest implements Runnable {
    public final byte mode;
    public final RecyclerView recyclerView;
    public final int position;

    public FocusRequest(RecyclerView recyclerView, int i, byte b) {
        this.mode = b;
        this.recyclerView = recyclerView;
        this.position = i;
    }

    @Override
    public final void run() {
        byte b = this.mode;
        int i = this.position;
        RecyclerView field = this.recyclerView;
        switch (b) {
            case 0:
                // findViewHolderForAdapterPosition returns null when no row is bound at i, for
                // example when it is scrolled out of view, so this mode then does nothing.
                RecyclerView.ViewHolder holder = field.findViewHolderForAdapterPosition(i);
                View view = holder != null ? holder.itemView : null;
                if (view != null) {
                    view.requestFocus();
                    return;
                }
                return;
            default:
                RecyclerView.ViewHolder holder2 = field.findViewHolderForAdapterPosition(i);
                View view2 = holder2 != null ? holder2.itemView : null;
                if (view2 != null) {
                    view2.requestFocus();
                    return;
                }
                // Nothing bound at that position: fall back to the first child.
                View childAt = field.getChildAt(0);
                if (childAt != null) {
                    childAt.requestFocus();
                    return;
                }
                return;
        }
    }
}
