package unnamed;

import android.view.View;

/** Clicks on an episode row (kind 9): the adapter's listener is told which episode. */
public final class HolderClickListener implements View.OnClickListener {
    public final ChapterAdapter adapter;
    public final ListHolder holder;
    public final byte kind;

    public HolderClickListener(ChapterAdapter adapter, ListHolder holder, byte kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 9 is handled; any other kind throws rather than being ignored.
        if (kind != 9) {
            throw new IllegalStateException("HolderClickListener kind " + kind);
        }
        int position = holder.position();
        // A row being removed has no position; its click is dropped.
        if (position < 0 || position >= adapter.chapters.size() || adapter.callbacks == null) {
            return;
        }
        // The adapter's chapters must hold Episodes here, or the cast throws.
        adapter.callbacks.onEpisodeClick(position, (Episode) adapter.chapters.get(position));
    }
}
