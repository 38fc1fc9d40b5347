package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.Adapter look-alike: the base of the adapters whose rows are ListHolders. The
 * observable field hands row-change notices to the real adapter's observers.
 */
public abstract class ListAdapterBase extends RecyclerView.Adapter<ListHolder> {
    public final AdapterObservable observable = new AdapterObservable(this);
}
