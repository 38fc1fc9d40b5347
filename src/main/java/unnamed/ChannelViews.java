package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The radio-mode panel of MainActivity: a dimmed backdrop with the station logo, the logo with the
 * station's initial over it until the logo loads, the station name and its info line. root is the
 * radio panel (a FrameLayout in the main layout, empty there); its children are built here.
 * playing reports whether the player is playing.
 */
public class ChannelViews {
    public final View root;
    public final ImageView backdrop;
    public final ImageView logo;
    public final TextView initial;
    public final TextView name;
    public final TextView info;
    public final Task playing;

    public ChannelViews(View root, Task playing) {
        this.root = root;
        this.playing = playing;
        // The cast throws unless root is a ViewGroup. The children get FrameLayout params, which
        // suits the FrameLayout the panel is.
        ViewGroup group = (ViewGroup) root;
        Context context = root.getContext();
        // density turns dp into pixels. For example, 160 dp at density 2.0 gives a 320 px logo
        // box.
        float density = context.getResources().getDisplayMetrics().density;
        root.setBackgroundColor(Color.BLACK);

        backdrop = new ImageView(context);
        backdrop.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A quarter-opaque backdrop over the black background shows as a dimmed logo.
        backdrop.setAlpha(0.25F);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT in these params.
        group.addView(backdrop, new FrameLayout.LayoutParams(-1, -1));

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        group.addView(column, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));

        int logoSize = (int) (160.0F * density);
        FrameLayout logoFrame = new FrameLayout(context);
        column.addView(logoFrame, new LinearLayout.LayoutParams(logoSize, logoSize));
        // The initial is added before the logo, so the logo draws on top and the initial shows
        // only while the logo is empty.
        initial = new TextView(context);
        initial.setGravity(Gravity.CENTER);
        initial.setTextColor(Color.WHITE);
        // setTextSize takes sp, so text sizes follow the user's font scale.
        initial.setTextSize(72.0F);
        logoFrame.addView(initial, new FrameLayout.LayoutParams(-1, -1));
        logo = new ImageView(context);
        logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        logoFrame.addView(logo, new FrameLayout.LayoutParams(-1, -1));

        name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        name.setTextColor(Color.WHITE);
        name.setTextSize(28.0F);
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(-2, -2);
        nameParams.topMargin = (int) (16.0F * density);
        column.addView(name, nameParams);

        info = new TextView(context);
        info.setGravity(Gravity.CENTER);
        // Alpha 0xB3 is about 70% opaque white, dimmer than the name.
        info.setTextColor(0xB3FFFFFF);
        info.setTextSize(16.0F);
        column.addView(info, new LinearLayout.LayoutParams(-2, -2));
    }
}
