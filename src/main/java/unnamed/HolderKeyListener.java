/*
 * Passes each key event on an episode row to the adapter's callbacks, together with the row's
 * position. The position is read when the key arrives, not when the listener is made.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

/** Keys on an episode row (kind 3): handed to the adapter's listener with the row's position. */
public final class HolderKeyListener implements View.OnKeyListener {
    public final ChapterAdapter adapter;
    public final ListHolder holder;
    public final byte kind;

    public HolderKeyListener(ChapterAdapter adapter, ListHolder holder, byte kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (kind != 3) {
            throw new IllegalStateException("HolderKeyListener kind " + kind);
        }
        int position = holder.position();
        // With no valid position or no callbacks, returning false reports the key as not consumed,
        // so the view's own key handling still gets it.
        if (position < 0 || adapter.callbacks == null) {
            return false;
        }
        return adapter.callbacks.onEpisodeKey(position, keyCode, event);
    }
}
