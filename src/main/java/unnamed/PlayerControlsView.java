package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Copy of the parts of media3 PlayerControlView that ClickHandler kinds 6-9 reach: the settings
 * button with its popup (speed and audio rows), the subtitle button, and the full-screen toggle.
 */
public class PlayerControlsView extends FrameLayout {
    /**
     * These are the speeds offered. 1.0 matches the "1.0x" shown in the settings row at start.
     */
    public static final float[] PLAYBACK_SPEEDS = {0.25f, 0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f};

    public Player player;
    public final ControlsSettingsAdapter settingsAdapter;
    public final SpeedAdapter speedAdapter;
    public final TrackAdapter trackAdapter;
    public final TrackAdapter textTrackAdapter;
    public final RecyclerView settingsView;
    public final PopupWindow popup;
    public final View settingsButton;
    public final View subtitleButton;
    public final View fullscreenButton;
    /** Full-screen state, flipped by the full-screen button (ClickHandler kind 6). */
    public boolean expanded;

    public PlayerControlsView(Context context) {
        super(context);
        // Names and values pair by index, so "Velocidade" shows "1.0x"; both arrays must keep the
        // same length.
        this.settingsAdapter = new ControlsSettingsAdapter(this, new String[]{"Velocidade", "Áudio"}, new String[]{"1.0x", context.getString(2131820718)});
        this.speedAdapter = new SpeedAdapter(this);
        this.trackAdapter = new TrackAdapter(this, 1);
        this.textTrackAdapter = new TrackAdapter(this, 3);
        this.settingsView = new RecyclerView(context);
        this.settingsView.setLayoutManager(new LinearLayoutManager(context));
        // A focusable popup takes key input and is dismissed by a touch outside it.
        this.popup = new PopupWindow(this.settingsView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout buttons = new LinearLayout(context);
        this.subtitleButton = new ImageButton(context);
        this.settingsButton = new ImageButton(context);
        this.fullscreenButton = new ImageButton(context);
        // The order in which the buttons are added sets their order on screen.
        buttons.addView(this.subtitleButton);
        buttons.addView(this.settingsButton);
        buttons.addView(this.fullscreenButton);
        addView(buttons, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0x55));
        this.settingsButton.setOnClickListener(view -> showPopup(this.settingsAdapter, this.settingsButton));
        this.subtitleButton.setOnClickListener(view -> showPopup(this.textTrackAdapter, this.subtitleButton));
        this.fullscreenButton.setOnClickListener(new ClickHandler(this, (byte) 6));
    }

    /** As media3 updateIsFullscreen: records the state and shows it on the button. */
    public void setExpanded(boolean expanded) {
        // A repeat call with the same state changes nothing.
        if (this.expanded == expanded) {
            return;
        }
        this.expanded = expanded;
        this.fullscreenButton.setSelected(expanded);
    }

    /**
     * As media3 displaySettingsWindow: the popup shows adapter's rows, reopened under anchor so its
     * size follows the new rows.
     */
    public void showPopup(RecyclerView.Adapter<?> adapter, View anchor) {
        this.settingsView.setAdapter(adapter);
        // A popup that is already showing ignores another show, so it is closed first and then
        // measured again for the new rows.
        this.popup.dismiss();
        // The offset of minus the anchor's height lifts the popup over the anchor. For a 48 px
        // button, the popup's top lines up with the button's top.
        this.popup.showAsDropDown(anchor, 0, -anchor.getHeight());
    }
}
