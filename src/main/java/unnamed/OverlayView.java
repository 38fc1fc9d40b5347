package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A full-size view laid over the stage (see CueTimeline.animateTo, which scales it with the players
 * and fades it in and out). It is decoration only: it never takes focus or clicks, so the remote keeps
 * moving through the views under it.
 */
public class OverlayView extends View {
    public OverlayView(Context context) {
        super(context);
        // Not focusable, so D-pad focus search skips it and lands on the views beneath.
        setFocusable(false);
        setClickable(false);
        // Kept out of accessibility as well, since it is decoration only.
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }
}
