package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.Adapter look-alike for the guide and grid lists. The observable field hands
 * row-change notices to the real adapter's observers.
 */
public abstract class RowAdapter extends RecyclerView.Adapter<ListHolder> {
    /**
     * One per adapter, built with it, so the notices it sends reach this adapter's observers.
     */
    public final AdapterObservable observable = new AdapterObservable(this);
    /** Told which entry a row shows when that row gains focus (FocusHandler kind 3). */
    public EntryListener onEntryFocused;
}
