package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Copy of media3 PlayerControlView's track selection adapters, reduced to their first row: for
 * audio (track type 1) "Auto", which drops the audio overrides (ClickHandler kind 7); for text
 * (track type 3) "Off", which drops the subtitle choice (kind 9).
 */
public final class TrackAdapter extends RecyclerView.Adapter<ListHolder> {
    public final PlayerControlsView owner;
    public final int trackType;

    public TrackAdapter(PlayerControlsView owner, int trackType) {
        this.owner = owner;
        this.trackType = trackType;
    }

    @Override
    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A bare TextView row, built in code without a layout.
        TextView row = new TextView(parent.getContext());
        // Focusable, so the row can be reached with key navigation as well as touch.
        row.setFocusable(true);
        row.setClickable(true);
        // Audio rows use kind 7; every other track type uses kind 9.
        row.setOnClickListener(new ClickHandler(this, this.trackType == 1 ? (byte) 7 : (byte) 9));
        return new ListHolder(row);
    }

    @Override
    public void onBindViewHolder(ListHolder holder, int position) {
        // 0x7f1100ae is media3's exo_track_selection_auto; 0x7f110025 the app's "off" text.
        ((TextView) holder.itemView).setText(this.trackType == 1 ? 2131820718 : 2131820581);
    }

    @Override
    public int getItemCount() {
        // The list always has exactly one row.
        return 1;
    }
}
