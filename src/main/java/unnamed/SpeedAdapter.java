package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Copy of media3 PlayerControlView's PlaybackSpeedAdapter: one row per speed of
 * PlayerControlsView.PLAYBACK_SPEEDS; choosing one sets it on the player and closes the popup.
 */
public final class SpeedAdapter extends RecyclerView.Adapter<ListHolder> {
    public final PlayerControlsView owner;
    /** Index into PLAYBACK_SPEEDS of the speed in use; starts at 1x. */
    public int selectedIndex = 3;

    public SpeedAdapter(PlayerControlsView owner) {
        this.owner = owner;
    }

    @Override
    public ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setFocusable(true);
        row.setClickable(true);
        ListHolder holder = new ListHolder(row);
        // The position is read when the row is clicked, not when it is bound, because RecyclerView
        // reuses holders for other speeds.
        row.setOnClickListener(view -> select(holder.position()));
        return holder;
    }

    @Override
    public void onBindViewHolder(ListHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        row.setText(PlayerControlsView.PLAYBACK_SPEEDS[position] + "x");
        row.setSelected(position == this.selectedIndex);
    }

    @Override
    public int getItemCount() {
        return PlayerControlsView.PLAYBACK_SPEEDS.length;
    }

    // As media3: a new speed is set (command 13, COMMAND_SET_SPEED_AND_PITCH) and the settings row
    // 0 shows it; the popup closes either way.
    private void select(int position) {
        Player player = this.owner.player;
        // Nothing changes on a negative position, on the speed already in use, without a player,
        // or when the speed command is not available.
        if (position >= 0 && position != this.selectedIndex && player != null && player.isCommandAvailable(13)) {
            float speed = PlayerControlsView.PLAYBACK_SPEEDS[position];
            player.setPlaybackSpeed(speed);
            this.selectedIndex = position;
            // This keeps the settings list's speed row text in step with the chosen speed.
            this.owner.settingsAdapter.descriptions[0] = speed + "x";
        }
        // The popup is dismissed even when nothing was changed.
        this.owner.popup.dismiss();
    }
}
