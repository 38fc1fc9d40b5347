/*
 * A single click listener whose behaviour is chosen by the kind byte, with the payload cast to the
 * type that kind expects. A payload of the wrong type fails with ClassCastException on click, not
 * at construction. Kinds 0 to 10 hide a player controller, run a stored action, start a search or
 * a login, dismiss a dialog, drive the player controls' expand state and their speed, audio and
 * subtitle menus, or start show and hide animations. Any other kind builds and shows a login
 * dialog over the activity.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;

import br.com.Zenlara.tv.BuscaActivity;
import br.com.Zenlara.tv.LoginActivity;

import java.util.List;

public final class ClickHandler implements View.OnClickListener {
    public final byte kind;
    public final Object payload;

    public ClickHandler(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * A list row's click (the guide's channel list): kind 1 with an ActionHolder that hands the
     * row's current position to the adapter's click listener; a row without a position is ignored.
     */
    public ClickHandler(ListHolder holder, EpisodeListAdapter adapter, byte kind) {
        this(new ActionHolder(new Task() {
            @Override
            public Object invoke() {
                int position = holder.position();
                if (position != -1) {
                    adapter.clickListener.b(Integer.valueOf(position));
                }
                return kotlin.Unit.INSTANCE;
            }
        }), kind);
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((VideoPlayerController) this.payload).hide(true);
                return;
            case 1:
                {
                    ((ActionHolder) this.payload).action.invoke();
                    return;
                }
            case 2:
                {
                    BuscaActivity activity = (BuscaActivity) this.payload;
                    int mode = BuscaActivity.DEFAULT_INDEX;
                    activity.hideKeyboard();
                    activity.performSearch();
                    return;
                }
            case 3:
                {
                    ((Cartao) this.payload).aoEscolher.invoke();
                    return;
                }
            case 4:
                ((Dialog) this.payload).dismiss();
                return;
            case 5:
                {
                    LoginActivity activity = (LoginActivity) this.payload;
                    int mode = LoginActivity.loginMode;
                    activity.attemptLogin();
                    return;
                }
            case 6:
                {
                    PlayerControlsView controls = (PlayerControlsView) this.payload;
                    controls.setExpanded(!controls.expanded);
                    return;
                }
            case 7:
                {
                    PlayerControlsView owner = ((TrackAdapter) this.payload).owner;
                    Player player = owner.player;
                    // Command 29 is Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS. Without it, or
                    // without a player, the click does nothing and the popup stays open.
                    if (player != null && player.isCommandAvailable(29)) {
                        TrackSelectionParameters parameters = owner.player.getTrackSelectionParameters();
                        Player currentPlayer = owner.player;
                        // Track type 1 is C.TRACK_TYPE_AUDIO, so this clears any audio override
                        // and re-enables audio, which returns audio to automatic track choice.
                        currentPlayer.setTrackSelectionParameters(parameters.buildUpon().clearOverridesOfType(1).setTrackTypeDisabled(1, false).build());
                        ControlsSettingsAdapter adapter = owner.settingsAdapter;
                        String string = owner.getResources().getString(2131820718);
                        // Description index 1 belongs to the settings row that opens the track
                        // list, as the position handling below shows.
                        adapter.descriptions[1] = string;
                        owner.popup.dismiss();
                    }
                    return;
                }
            case 8:
                {
                    SettingViewHolder holder = (SettingViewHolder) this.payload;
                    PlayerControlsView owner = holder.owner;
                    int position = holder.position();
                    float[] speeds = PlayerControlsView.PLAYBACK_SPEEDS;
                    View anchor = owner.settingsButton;
                    // Settings rows: position 0 opens the speed list, position 1 opens the track
                    // list, and any other position only closes the popup.
                    if (position == 0) {
                        SpeedAdapter speedAdapter = owner.speedAdapter;
                        owner.showPopup(speedAdapter, anchor);
                    } else if (position == 1) {
                        TrackAdapter trackAdapter = owner.trackAdapter;
                        owner.showPopup(trackAdapter, anchor);
                    } else {
                        owner.popup.dismiss();
                    }
                    return;
                }
            case 9:
                {
                    PlayerControlsView owner = ((TrackAdapter) this.payload).owner;
                    Player player = owner.player;
                    if (player != null && player.isCommandAvailable(29)) {
                        TrackSelectionParameters parameters = owner.player.getTrackSelectionParameters();
                        // Track type 3 is C.TRACK_TYPE_TEXT. This drops text overrides and ignores
                        // every selection flag except forced, with no preferred language or role,
                        // so only forced subtitles remain eligible and ordinary subtitles are
                        // switched off.
                        owner.player.setTrackSelectionParameters(parameters.buildUpon().clearOverridesOfType(3).setIgnoredTextSelectionFlags(~C.SELECTION_FLAG_FORCED).setPreferredTextLanguage(null).setPreferredTextRoleFlags(0).build());
                        owner.popup.dismiss();
                    }
                    return;
                }
            case 10:
                {
                    ControlsAnimator animator = (ControlsAnimator) this.payload;
                    // Running animations are cancelled first so a show and a hide animation never
                    // run together.
                    animator.cancelAnimations();
                    // Only these two view ids start an animation; a click from any other view only
                    // cancels the running ones.
                    if (view.getId() == 2131361968) {
                        animator.showAnimator.start();
                    } else if (view.getId() == 2131361967) {
                        animator.hideAnimator.start();
                    }
                    return;
                }
            default:
                {
                    ActivityLike activity = (ActivityLike) this.payload;
                    LoginCallback callback = new LoginCallback(activity, (byte) 1);
                    // A finishing or destroyed activity cannot show a dialog, so the click is
                    // ignored in that state.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                        View content = LayoutInflater.from(activity).inflate(2131558441, null);
                        TextView messageView = (TextView) content.findViewById(2131362086);
                        EditText userField = (EditText) content.findViewById(2131362078);
                        EditText passwordField = (EditText) content.findViewById(2131362080);
                        TextView statusView = (TextView) content.findViewById(2131362081);
                        TextView confirmButton = (TextView) content.findViewById(2131362084);
                        TextView optionButton = (TextView) content.findViewById(2131362085);
                        TextView extraButton = (TextView) content.findViewById(2131362082);
                        TextView cancelButton = (TextView) content.findViewById(2131362079);
                        messageView.setText(activity.getString(2131820789) + "\n" + activity.getString(2131820790));
                        cancelButton.setText(2131820775);
                        TextView clearButton = (TextView) content.findViewById(2131362083);
                        TrackMenu.applyStartDrawable(clearButton, 2131230966);
                        // The clear-data listener receives the same callback as the submit
                        // listener, so both report through one LoginCallback.
                        clearButton.setOnClickListener(new ClearDataClickListener(activity, dialog, callback));
                        TrackMenu.applyStartDrawable(confirmButton, 2131230941);
                        TrackMenu.applyStartDrawable(optionButton, 2131230966);
                        TrackMenu.applyStartDrawable(extraButton, 2131230941);
                        TrackMenu.applyStartDrawable(cancelButton, 2131230942);
                        String savedUser = Helpers.savedUser;
                        // The fields are filled from the saved credentials, or left empty when
                        // none are stored.
                        userField.setText(savedUser == null ? "" : savedUser);
                        String savedPassword = Helpers.savedPassword;
                        passwordField.setText(savedPassword != null ? savedPassword : "");
                        // focusedField starts at the user field; both fields' FocusHandler and the
                        // Controller set on ConnectServer receive this same holder.
                        TextInputTarget focusedField = new TextInputTarget();
                        focusedField.editText = userField;
                        for (EditText field : (List<EditText>) ArrayUtils.asList(new EditText[]{userField, passwordField})) {
                            field.setOnFocusChangeListener(new FocusHandler(field, focusedField, (byte) 4));
                            field.setOnEditorActionListener(new FocusNextOnEditorAction());
                        }
                        ConnectServer.controller = new Controller(focusedField, (byte) 8);
                        // A mutable flag given to the submit listener, which keeps its value
                        // across that listener's clicks.
                        kotlin.jvm.internal.Ref.BooleanRef submitted = new kotlin.jvm.internal.Ref.BooleanRef();
                        confirmButton.setOnClickListener(new LoginSubmitListener(submitted, userField, passwordField, statusView, activity, optionButton, extraButton, confirmButton, dialog, callback));
                        // Cancel reuses this class with kind 4, which dismisses the dialog.
                        cancelButton.setOnClickListener(new ClickHandler(dialog, (byte) 4));
                        // -2 is WRAP_CONTENT for both width and height.
                        dialog.setContentView(content, new ViewGroup.LayoutParams(-2, -2));
                        Window window = dialog.getWindow();
                        // Gives the window a transparent background and centres it (gravity 17 is
                        // Gravity.CENTER). Flag 2 is FLAG_DIM_BEHIND, here at 0.6. Soft input mode
                        // 19 is SOFT_INPUT_ADJUST_RESIZE combined with
                        // SOFT_INPUT_STATE_ALWAYS_HIDDEN.
                        if (window != null) {
                            window.setBackgroundDrawable(new ColorDrawable(0));
                            window.setLayout(-2, -2);
                            window.setGravity(17);
                            window.addFlags(2);
                            window.setDimAmount(0.6F);
                            window.setSoftInputMode(19);
                        }
                        dialog.setOnDismissListener(new DismissListener());
                        dialog.show();
                        List tracked = SystemBars.tracked;
                        SystemBars.hide(dialog.getWindow());
                        // Focus starts in the user field, matching the initial value of
                        // focusedField.
                        userField.requestFocus();
                    }
                    return;
                }
        }
    }
}
