package unnamed;

import android.view.View;

/** Long click on a channel-list row of ImageListAdapter: handed to the adapter's long-click handler. */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ImageListAdapter adapter;
    public final int position;

    public ItemLongClickListener(ImageListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        adapter.thumbnailLoader.invoke(Integer.valueOf(position));
        // Returning true consumes the long click, so no normal click follows it.
        return true;
    }
}
