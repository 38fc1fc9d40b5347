package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import kotlin.collections.EmptyList;

/** A grid of poster cards of one height; the factory makes and fills the cards. */
public final class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Card height in pixels; 0 keeps the factory's own. */
    public int itemHeight;
    public final AtorItemFactory factory;
    public List items = EmptyList.INSTANCE;

    public CardAdapter(int itemHeight, AtorItemFactory factory) {
        this.itemHeight = itemHeight;
        this.factory = factory;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = factory.create(parent);
        if (itemHeight > 0) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            params.height = itemHeight;
            holder.itemView.setLayoutParams(params);
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        factory.bind(holder, items.get(position));
    }
}
