package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * The app's option menus: a dialog listing DialogOption entries (text, optional detail, icon and
 * check mark; picking one runs its action and, if it closes the menu, dismisses the dialog), the
 * one dialog currently shown, and the start-icon helper for text buttons.
 */
public final class TrackMenu {
    /** A value that is not set yet (lazy holders compare against it). */
    public static final TrackMenu UNSET = new TrackMenu();
    /** The option dialog now on screen, or null; key dispatch and overlay hiding consult it. */
    public static Dialog currentDialog;

    private TrackMenu() {
    }

    /**
     * Shows title, subtitle (when not null) and the options in a dialog, replacing any option
     * dialog still shown. mask bit 8 means the subtitle takes its default, null. Focus starts on
     * the first checked option, or on the first one.
     */
    public static void showOptionsDialog(Activity activity, String title, List options, String subtitle, int mask) {
        // Bit 8 stands for the default argument: when it is set, the subtitle passed in is dropped
        // even if it is not null.
        if ((mask & 8) != 0) {
            subtitle = null;
        }
        // A finishing or destroyed activity cannot host a dialog. In that case nothing is shown
        // and currentDialog keeps its old value.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Only one option dialog is on screen at a time, so any dialog still showing is closed
        // before the new one is built.
        Dialog previous = currentDialog;
        if (previous != null && previous.isShowing()) {
            previous.dismiss();
        }
        float density = activity.getResources().getDisplayMetrics().density;
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // Sizes are in dp, turned into pixels by density. For example, 20dp is 60 px at density 3.
        int pad = (int) (20 * density);
        content.setPadding(pad, pad, pad, pad);
        GradientDrawable panel = new GradientDrawable();
        // ARGB: the top byte is alpha, so 0xF0 gives a nearly opaque dark panel.
        panel.setColor(0xF0202124);
        panel.setCornerRadius(12 * density);
        content.setBackground(panel);

        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        content.addView(titleView);
        if (subtitle != null) {
            TextView subtitleView = new TextView(activity);
            subtitleView.setText(subtitle);
            subtitleView.setTextColor(0xB3FFFFFF);
            subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            content.addView(subtitleView);
        }

        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        // These track the first row and the first checked row; they decide the initial focus.
        View firstFocus = null;
        View checkedFocus = null;
        for (Object element : options) {
            DialogOption option = (DialogOption) element;
            View row = optionView(activity, dialog, option, density);
            list.addView(row);
            if (firstFocus == null) {
                firstFocus = row;
            }
            if (checkedFocus == null && option.checked) {
                checkedFocus = row;
            }
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(list);
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollParams.topMargin = (int) (12 * density);
        content.addView(scroll, scrollParams);

        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            // An empty GradientDrawable draws nothing. It replaces the window's default frame, so
            // only the rounded panel shows.
            window.setBackgroundDrawable(new GradientDrawable());
            // 480dp wide, or nine tenths of a narrower screen.
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            // At density 2 on a 1080 px screen, min(960, 972) gives 960 px.
            window.setLayout(Math.min((int) (480 * density), screenWidth * 9 / 10), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setOnDismissListener(d -> {
            // The listener can run after a newer dialog has been stored. The identity check keeps
            // the newer dialog registered.
            if (currentDialog == d) {
                currentDialog = null;
            }
        });
        // The dialog is stored before show(), so key dispatch and overlay hiding see it as soon as
        // it appears.
        currentDialog = dialog;
        dialog.show();
        // Focus is requested after show(), once the rows are in the dialog's window. With no
        // options, no row gets focus.
        View focus = checkedFocus != null ? checkedFocus : firstFocus;
        if (focus != null) {
            focus.requestFocus();
        }
    }

    /** One option: its text with icon and check mark, the detail under it when there is one. */
    private static View optionView(Activity activity, Dialog dialog, DialogOption option, float density) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.VERTICAL);
        int padH = (int) (14 * density);
        int padV = (int) (10 * density);
        row.setPadding(padH, padV, padH, padV);
        // Rows must be focusable so a remote's arrow keys can move between them. The focused state
        // drives the highlight.
        row.setFocusable(true);
        row.setClickable(true);
        GradientDrawable highlight = new GradientDrawable();
        highlight.setColor(0x33FFFFFF);
        highlight.setCornerRadius(8 * density);
        StateListDrawable background = new StateListDrawable();
        // A StateListDrawable uses the first state that matches. Focused and pressed both give the
        // highlight, and any other state draws nothing.
        background.addState(new int[]{android.R.attr.state_focused}, highlight);
        background.addState(new int[]{android.R.attr.state_pressed}, highlight);
        row.setBackground(background);

        TextView text = new TextView(activity);
        text.setText(option.checked ? option.text + "  \u2713" : option.text);
        text.setTextColor(0xFFFFFFFF);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        text.setGravity(Gravity.CENTER_VERTICAL);
        if (option.checked) {
            text.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // 0 is never a valid resource id, so it means no icon.
        if (option.icon != 0) {
            applyStartDrawable(text, option.icon);
        }
        row.addView(text);
        if (option.detail != null) {
            TextView detail = new TextView(activity);
            detail.setText(option.detail);
            detail.setTextColor(0xB3FFFFFF);
            detail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.addView(detail);
        }
        row.setOnClickListener(view -> {
            // Dismissed first, so an action that opens another menu is not closed with this one.
            if (option.closesMenu) {
                dialog.dismiss();
            }
            option.action.invoke();
        });
        return row;
    }

    /** applyStartDrawable with the icon 1.15 times the text size, as the app's other text buttons. */
    public static void applyStartDrawable(TextView view, int drawableId) {
        applyStartDrawable(view, drawableId, 1.15f);
    }

    /**
     * Puts the drawable at the start of the text, sized to scale times the text size, tinted with
     * the text colours, with a gap of 0.45 of its size.
     */
    public static void applyStartDrawable(TextView view, int drawableId, float scale) {
        // The icon side follows the text size. For 54 px text at scale 1.15 the icon is 62 px,
        // with a gap of 27 px.
        int size = (int) (view.getTextSize() * scale);
        Drawable icon = ContextCompat.getDrawable(view.getContext(), drawableId);
        if (icon == null) {
            return;
        }
        // mutate() stops the tint from reaching other drawables that share this drawable's cached
        // state.
        icon = icon.mutate();
        icon.setBounds(0, 0, size, size);
        ColorStateList colors = view.getTextColors();
        if (colors != null) {
            icon.setTintList(colors);
        }
        // Relative placement puts the icon on the left in left-to-right layouts and on the right
        // in right-to-left ones.
        view.setCompoundDrawablesRelative(icon, null, null, null);
        view.setCompoundDrawablePadding((int) (size * 0.45f));
    }

    /** The CAPTIONS key: the player's subtitle tracks, plus "off". */
    public static void showTrackDialog(Activity activity, androidx.media3.exoplayer.ExoPlayer player) {
        showTracks(activity, player, "Legendas", false);
    }

    /** The menu's tracks option (string 2131820846): the audio tracks, then the subtitle tracks and "off". */
    public static void showDefaultTrackDialog(Activity activity, androidx.media3.exoplayer.ExoPlayer player) {
        showTracks(activity, player, activity.getString(2131820846), true);
    }

    /** The player's quality choice (PlayerActionTask 14): "Auto", then each supported video track by height; picking one fixes it. */
    public static void showQualityDialog(Activity activity, androidx.media3.exoplayer.ExoPlayer player) {
        java.util.ArrayList<DialogOption> options = new java.util.ArrayList<>();
        // "Auto" is checked only when no video override exists, and the track rows can be checked
        // only when one does.
        boolean fixed = player.getTrackSelectionParameters().overrides.values().stream()
                .anyMatch(o -> o.getType() == androidx.media3.common.C.TRACK_TYPE_VIDEO);
        options.add(new DialogOption("Auto", null, !fixed, 0, new Task() {
            @Override
            public Object invoke() {
                player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                        .clearOverridesOfType(androidx.media3.common.C.TRACK_TYPE_VIDEO).build());
                return kotlin.Unit.INSTANCE;
            }
        }, 24));
        for (androidx.media3.common.Tracks.Group group : player.getCurrentTracks().getGroups()) {
            if (group.getType() != androidx.media3.common.C.TRACK_TYPE_VIDEO) {
                continue;
            }
            for (int i = 0; i < group.length; i++) {
                if (!group.isTrackSupported(i)) {
                    continue;
                }
                androidx.media3.common.Format format = group.getTrackFormat(i);
                // A format without a positive height is labelled width x height instead.
                String label = format.height > 0 ? format.height + "p" : format.width + "x" + format.height;
                // The override is built inside the loop, so each row pins its own group and track
                // index.
                final androidx.media3.common.TrackSelectionOverride override = new androidx.media3.common.TrackSelectionOverride(group.getMediaTrackGroup(), i);
                options.add(new DialogOption(label, null, fixed && group.isTrackSelected(i), 0, new Task() {
                    @Override
                    public Object invoke() {
                        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                                .setOverrideForType(override).build());
                        return kotlin.Unit.INSTANCE;
                    }
                }, 24));
            }
        }
        showOptionsDialog(activity, "Qualidade", options, null, 8);
    }

    /** Lists the tracks in an option dialog; picking one makes the player select it (a track override). */
    private static void showTracks(Activity activity, androidx.media3.exoplayer.ExoPlayer player, String title, boolean withAudio) {
        java.util.ArrayList<DialogOption> options = new java.util.ArrayList<>();
        boolean textSelected = false;
        int number = 0;
        for (androidx.media3.common.Tracks.Group group : player.getCurrentTracks().getGroups()) {
            int type = group.getType();
            boolean text = type == androidx.media3.common.C.TRACK_TYPE_TEXT;
            if (!text && !(withAudio && type == androidx.media3.common.C.TRACK_TYPE_AUDIO)) {
                continue;
            }
            for (int i = 0; i < group.length; i++) {
                if (!group.isTrackSupported(i)) {
                    continue;
                }
                // The count covers only listed tracks of both kinds, so "Faixa 3" is the third row
                // shown.
                number++;
                androidx.media3.common.Format format = group.getTrackFormat(i);
                // The label is the format's label if set, else the language's name in Brazilian
                // Portuguese, else a numbered name.
                String label = format.label != null ? format.label
                        : format.language != null ? new java.util.Locale(format.language).getDisplayLanguage(new java.util.Locale("pt", "BR"))
                        : "Faixa " + number;
                boolean selected = group.isTrackSelected(i);
                // Only text tracks decide whether the "off" row is checked.
                textSelected |= text && selected;
                final androidx.media3.common.TrackSelectionOverride override = new androidx.media3.common.TrackSelectionOverride(group.getMediaTrackGroup(), i);
                options.add(new DialogOption((text ? "Legenda: " : "\u00c1udio: ") + label, null, selected, 0, new Task() {
                    @Override
                    public Object invoke() {
                        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                                .setTrackTypeDisabled(type, false).setOverrideForType(override).build());
                        return kotlin.Unit.INSTANCE;
                    }
                }, 24));
            }
        }
        options.add(new DialogOption("Legendas desligadas", null, !textSelected, 0, new Task() {
            @Override
            public Object invoke() {
                player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                        .clearOverridesOfType(androidx.media3.common.C.TRACK_TYPE_TEXT)
                        .setTrackTypeDisabled(androidx.media3.common.C.TRACK_TYPE_TEXT, true).build());
                return kotlin.Unit.INSTANCE;
            }
        }, 24));
        showOptionsDialog(activity, title, options, null, 8);
    }
}
