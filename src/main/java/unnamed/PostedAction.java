package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Work posted to a list after a focus change. Kind 18 (FocusHandler kind 3): the vertical list
 * scrolls so that the row which just took focus starts at the list's top padding, bringing the
 * whole row into view.
 */
public final class PostedAction implements Runnable {
    public final RecyclerView list;
    public final View row;
    public final byte kind;

    public PostedAction(RecyclerView list, View row, byte kind) {
        this.list = list;
        this.row = row;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Only kind 18 is handled; any other kind throws, so a new kind needs its own case.
        switch (kind) {
            case 18:
                // A row recycled or removed since the post has no adapter position; it is skipped.
                if (row.getParent() == list && list.getChildAdapterPosition(row) != RecyclerView.NO_POSITION) {
                    // Example: a row at top 340 in a list with top padding 40 scrolls by 300,
                    // which puts the row at the padding edge.
                    list.smoothScrollBy(0, row.getTop() - list.getPaddingTop());
                }
                return;
            default:
                throw new IllegalStateException("PostedAction kind " + kind);
        }
    }
}
