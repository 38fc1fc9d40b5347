package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Copy of media3 PlayerControlView's SettingViewHolder: one row of the settings popup (a title and
 * the current choice under it); a click opens that row's sub-popup (ClickHandler kind 8).
 */
public final class SettingViewHolder extends ListHolder {
    public final PlayerControlsView owner;
    public final TextView mainText;
    public final TextView subText;

    public SettingViewHolder(PlayerControlsView owner, View itemView, TextView mainText, TextView subText) {
        super(itemView);
        this.owner = owner;
        this.mainText = mainText;
        this.subText = subText;
        // The listener is set once when the holder is made, not on each bind, so a recycled row
        // keeps it.
        itemView.setOnClickListener(new ClickHandler(this, (byte) 8));
    }
}
