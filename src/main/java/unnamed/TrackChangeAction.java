package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import br.com.Zenlara.tv.MainActivity;

/**
 * Kind 4: a touch on the player overlay of the touch layout. A vertical swipe zaps (up: next
 * channel, down: previous), a swipe to the right opens the channel list, and a tap closes the
 * list or shows the toolbar (hidden again after 6 s) and the banner.
 */
public final class TrackChangeAction implements View.OnClickListener {
    public final TouchState state;
    public final FrameLayout root;
    public final MainActivity activity;
    public final byte kind;

    public TrackChangeAction(TouchState state, FrameLayout root, MainActivity activity, byte kind) {
        this.state = state;
        this.root = root;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 4 is handled here. Any other kind is a wiring error and throws.
        if (kind != 4) {
            throw new IllegalStateException("TrackChangeAction kind " + kind);
        }
        MainActivity activity = this.activity;
        float dx = state.upX - state.downX;
        float dy = state.upY - state.downY;
        // A swipe is at least 48 dp long.
        float threshold = 48.0F * root.getResources().getDisplayMetrics().density;
        // Vertical wins only when it dominates. Screen y grows downward, so a negative dy is an
        // upward swipe, which steps to the next channel.
        if (Math.abs(dy) > threshold && Math.abs(dy) > Math.abs(dx)) {
            activity.stepChannel(dy < 0.0F ? 1 : -1);
            return;
        }
        // Only a swipe to the right opens the list. A long swipe to the left falls through and is
        // handled as a tap.
        if (dx > threshold && Math.abs(dx) > Math.abs(dy)) {
            activity.showChannelList();
            return;
        }
        if (activity.listPanel.getVisibility() == View.VISIBLE) {
            activity.hideOverlays();
            return;
        }
        View toolbar = activity.categoryScroll;
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            // Removing the pending hide first restarts the 6 s countdown on each tap, instead of
            // letting an earlier tap hide the toolbar early.
            activity.handler.removeCallbacks(activity.hideCategoryRunnable);
            activity.handler.postDelayed(activity.hideCategoryRunnable, 6000L);
        }
        activity.showBanner();
    }
}
