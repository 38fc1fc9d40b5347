package unnamed;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Copy of media3 PlayerControlView's SettingsAdapter (not the app's settings-screen
 * SettingsAdapter): the rows of the player's settings popup, row 0 playback speed and row 1 audio
 * track, each with the current choice in descriptions.
 */
public final class ControlsSettingsAdapter extends RecyclerView.Adapter<SettingViewHolder> {
    public final PlayerControlsView owner;
    public final String[] mainTexts;
    public final String[] descriptions;

    public ControlsSettingsAdapter(PlayerControlsView owner, String[] mainTexts, String[] descriptions) {
        this.owner = owner;
        this.mainTexts = mainTexts;
        this.descriptions = descriptions;
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is a vertical LinearLayout with the title above the description. It is
        // focusable and clickable so a D-pad can select it.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setFocusable(true);
        row.setClickable(true);
        TextView mainText = new TextView(parent.getContext());
        TextView subText = new TextView(parent.getContext());
        row.addView(mainText);
        row.addView(subText);
        return new SettingViewHolder(this.owner, row, mainText, subText);
    }

    @Override
    public void onBindViewHolder(SettingViewHolder holder, int position) {
        holder.mainText.setText(this.mainTexts[position]);
        String description = this.descriptions[position];
        // A row without a current choice shows its title only.
        holder.subText.setText(description);
        // 8 and 0 are View.GONE and View.VISIBLE. GONE also frees the line's space, so the row
        // shrinks to the title.
        holder.subText.setVisibility(description == null ? 8 : 0);
    }

    @Override
    public int getItemCount() {
        // The row count follows mainTexts, so descriptions must be at least as long or binding
        // throws ArrayIndexOutOfBoundsException.
        return this.mainTexts.length;
    }
}
