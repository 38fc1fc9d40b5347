package unnamed;

import android.view.View;

import br.com.Zenlara.tv.MainActivity;

/**
 * Click listeners that carry a position. Kind 0: a channel-list row of ImageListAdapter, handed to
 * the adapter's click handler. Kind 1: a source in MainActivity's source dialog (channel index,
 * source position): tunes that source.
 */
public final class ItemClickListener implements View.OnClickListener, Task {
    public final Object owner;
    public final int index;
    public final int position;
    public final byte kind;

    public ItemClickListener(ImageListAdapter adapter, int position, byte kind) {
        this.owner = adapter;
        // For an adapter row, the index is the row position as well; only the source-dialog form
        // carries a separate channel index.
        this.index = position;
        this.position = position;
        this.kind = kind;
    }

    public ItemClickListener(MainActivity activity, int index, int position, byte kind) {
        this.owner = activity;
        this.index = index;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        invoke();
    }

    @Override
    public final Object invoke() {
        // Kind 0 is the adapter row. Every other kind takes the source-dialog path, so its owner
        // must be a MainActivity.
        switch (kind) {
            case 0: {
                ImageListAdapter adapter = (ImageListAdapter) owner;
                adapter.imageLoader.invoke(Integer.valueOf(position));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Source picked in the source dialog: the channel is tuned on that source (flag 4
                // keeps the given source).
                MainActivity activity = (MainActivity) owner;
                MainActivity.switchToChannel(index, position, 4, activity);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
