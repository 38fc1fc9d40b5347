package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Touch (phone and tablet) versus remote-control (TV) mode, and the views the live screen adds in
 * touch mode. The mode follows DeviceInfo, which FastApp loads before any screen starts.
 */
public final class DeviceMode {
    /** True on devices that are not televisions. */
    public static final boolean isTouch;
    /** Split screen needs a TV, or a touch screen at least 600 dp wide on a device that is not low on memory. */
    public static final boolean allowsSplitScreen;

    static {
        // Read once, at class initialisation. If deviceInfo is still null then, isTouch stays
        // false for the process and split screen is allowed.
        DeviceInfo info = DeviceInfo.deviceInfo;
        isTouch = info != null && !info.television;
        // A non-touch device always allows split screen. A touch device 720 dp wide allows it
        // unless lowMemory was already true at class initialisation.
        allowsSplitScreen = !isTouch || (Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600 && !DeviceInfo.lowMemory);
    }

    private DeviceMode() {
    }

    public static int dp(Context context, int value) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5, which is 5 px.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /** A toolbar button: the icon above the label (an empty label shows the icon only); a click runs action. */
    public static TextView createButton(Context context, String label, int icon, Task action) {
        TextView button = new TextView(context);
        button.setText(label);
        button.setTextColor(0xFFFFFFFF);
        button.setTextSize(12.0F);
        button.setGravity(Gravity.CENTER);
        // The icon goes in the top slot, following layout direction; 0 in the other slots means no
        // drawable.
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(0, icon, 0, 0);
        button.setCompoundDrawablePadding(dp(context, 4));
        int padding = dp(context, 8);
        button.setPadding(padding, padding, padding, padding);
        button.setClickable(true);
        button.setFocusable(true);
        button.setOnClickListener(view -> action.invoke());
        return button;
    }

    public static void addButton(LinearLayout layout, View button) {
        // -2 is WRAP_CONTENT for both width and height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.setMarginEnd(dp(layout.getContext(), 4));
        layout.addView(button, params);
    }

    /**
     * A transparent view over the whole player (just above the main player view, below the other
     * overlays) that takes the taps and swipes on the picture; onTap runs on each tap.
     */
    public static View addTouchOverlay(FrameLayout root, View.OnClickListener onTap) {
        View overlay = new View(root.getContext());
        overlay.setOnClickListener(onTap);
        // Looks the main player view up by resource id. If it is missing or not a direct child of
        // root, the overlay goes to index 0, below every other child.
        View player = root.findViewById(2131362148);
        int index = player != null && player.getParent() == root ? root.indexOfChild(player) + 1 : 0;
        // -1 is MATCH_PARENT, so the overlay covers the whole root.
        root.addView(overlay, index, new FrameLayout.LayoutParams(-1, -1));
        return overlay;
    }

    /** In touch mode the player view must be able to take the focus back (hideOverlays requests it). */
    public static void enableTouchGestures(Activity activity, int playerViewId) {
        View view = activity.findViewById(playerViewId);
        if (view != null) {
            // Both flags are set; focusable alone does not let the view take focus while the
            // device is in touch mode.
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
        }
    }
}
