package unnamed;

import android.content.Context;

/**
 * The scrim laid over the picture while the list panel is open: a plain view of one colour that
 * the stage (CueTimeline) fades in when it shrinks the players and out when they return to full size.
 */
public final class ScrimView extends OverlayView {
    public ScrimView(Context context, int color) {
        super(context);
        // color is an ARGB int, so its own alpha combines with the view alpha set below.
        setBackgroundColor(color);
        // Hidden until the stage shrinks the players (CueTimeline.animateTo fades it in).
        setAlpha(0.0F);
    }
}
