/*
 * Passes change notices straight to the wrapped RecyclerView adapter, which relays them to its
 * registered observers.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView.AdapterDataObservable look-alike: forwards notices to the adapter's observers. */
public final class AdapterObservable {
    public final RecyclerView.Adapter<?> adapter;

    public AdapterObservable(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    /**
     * True when at least one observer is registered with the adapter.
     */
    public final boolean hasObservers() {
        return adapter.hasObservers();
    }

    public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
        adapter.notifyItemRangeChanged(positionStart, itemCount, payload);
    }

    /** Same as notifyItemRangeChanged. */
    public final void notifyRangeChanged(int positionStart, int itemCount, Object payload) {
        adapter.notifyItemRangeChanged(positionStart, itemCount, payload);
    }
}
