package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** One row of the search results: the block's title above a horizontal list of its cards. */
public final class ResultRowHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final RecyclerView rowList;

    /**
     * titleView and rowList must be the children of itemView; onCreateViewHolder builds all three
     * together.
     */
    public ResultRowHolder(View itemView, TextView titleView, RecyclerView rowList) {
        super(itemView);
        this.titleView = titleView;
        this.rowList = rowList;
    }
}
