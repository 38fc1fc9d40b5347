package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A FlingRecyclerView's layout manager, with the smooth scroller it is running (its
 * mSmoothScroller, null when none) as e; e is read again after each of the scroller's steps.
 */
public final class LayoutRef {
    public final FlingRecyclerView owner;
    public final RecyclerView.LayoutManager layout;
    public SmoothScroller e;

    public LayoutRef(FlingRecyclerView owner, RecyclerView.LayoutManager layout) {
        this.owner = owner;
        this.layout = layout;
        refresh();
    }

    public void refresh() {
        // The non-public mSmoothScroller field is read by reflection on every refresh, because the
        // layout manager may start, replace or drop its scroller.
        RecyclerView.SmoothScroller scroller = (RecyclerView.SmoothScroller)
                FlingRecyclerView.read(RecyclerView.LayoutManager.class, "mSmoothScroller", layout);
        if (scroller == null) {
            this.e = null;
        } else if (this.e == null || this.e.scroller != scroller) {
            this.e = new SmoothScroller(this, scroller);
        } else {
            this.e.read();
        }
    }
}
