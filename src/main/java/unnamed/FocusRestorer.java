package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import br.com.Zenlara.tv.AjustesActivity;

/**
 * Posted after the settings list is redrawn (kind 0): focuses the row at the given adapter
 * position, scrolling to it first when it is not laid out.
 */
public final class FocusRestorer implements Runnable {
    public final AjustesActivity activity;
    public final int position;
    public final byte kind;
    /** Set once this restorer has scrolled, so a position that never lays out is tried only twice. */
    private boolean scrolled;

    public FocusRestorer(AjustesActivity activity, int position, byte kind) {
        this.activity = activity;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RecyclerView list = activity.lista;
        // findViewHolderForAdapterPosition gives null when the row is not laid out, for example
        // when it is scrolled off or before the first layout pass.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            holder.itemView.requestFocus();
        } else if (!scrolled && position >= 0 && list.getAdapter() != null && position < list.getAdapter().getItemCount()) {
            scrolled = true;
            list.scrollToPosition(position);
            // This is posted rather than retried at once, so the scroll's layout pass runs before
            // the second lookup. Because scrolled is now set, there is no third try.
            list.post(this);
        }
    }
}
