package unnamed;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import br.com.Zenlara.tv.MainActivity;

/**
 * Posted by updateChannelInfo after the list scrolled: when the request is still the latest, the
 * row at position takes the focus while the list panel is shown (flag 8).
 */
public final class ChannelScrollTask implements Runnable {
    public final int requestId;
    public final int position;
    public final int flags;
    public final MainActivity activity;

    public ChannelScrollTask(int requestId, int position, int flags, MainActivity activity) {
        this.requestId = requestId;
        this.position = position;
        this.flags = flags;
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        // A newer request has changed the counter, so this stale task must not move the focus.
        if (requestId != activity.requestCounter) {
            return;
        }
        // Without flag 8, or with the list panel hidden, the focus stays where it is.
        if ((flags & 8) == 0 || activity.listPanel.getVisibility() != View.VISIBLE) {
            return;
        }
        RecyclerView.ViewHolder holder = activity.channels.findViewHolderForAdapterPosition(position);
        // Null when the row is not laid out, for example when it is off screen. Nothing is focused
        // then.
        if (holder != null) {
            holder.itemView.requestFocus();
        }
    }
}
