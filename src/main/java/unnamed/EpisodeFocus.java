package unnamed;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import br.com.Zenlara.tv.PlayerActivity;

/** Focus handling of the rows of the player's episode list (PlayerFocusListener). */
public final class EpisodeFocus {
    private EpisodeFocus() {
    }

    /**
     * The row at position (showing episode of entry) took the focus: it becomes the list's focused
     * row, the list scrolls so that it stays in view, and the callback is told.
     */
    public static void handleFocus(int position, FocusCallback callback, ChapterAdapter adapter, ItemState itemState, Episode episode, StreamEntry entry, LinearLayout container, RecyclerView recycler, PlayerActivity activity) {
        // A null itemState skips recording, and the list still scrolls.
        if (itemState != null) {
            itemState.position = position;
        }
        // Only positions inside the adapter scroll. A stale position from a list that shrank is
        // still recorded and reported.
        if (recycler != null && position >= 0 && position < adapter.getItemCount()) {
            recycler.smoothScrollToPosition(position);
        }
        if (callback != null) {
            // Told even when the position was out of range.
            callback.onItemFocused(position);
        }
    }
}
