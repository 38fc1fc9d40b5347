package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView.ViewHolder look-alike: the base of the app's list row holders. */
public class ListHolder extends RecyclerView.ViewHolder {

    public ListHolder(View itemView) {
        super(itemView);
    }

    /** This row's position in the RecyclerView's adapter, or -1 (NO_POSITION) when it has none. */
    public final int position() {
        // Absolute position: counted across a concatenating adapter, not within this holder's own
        // adapter.
        return getAbsoluteAdapterPosition();
    }
}
