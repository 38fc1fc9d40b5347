package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView's State, with getItemCount under its compiled name b(). */
public final class StateRef {
    public final RecyclerView.State state;

    public StateRef(RecyclerView.State state) {
        this.state = state;
    }

    /** getItemCount: items in the adapter for this layout pass. */
    public int b() {
        // During pre-layout this count can differ from the adapter's own item count.
        return state.getItemCount();
    }
}
