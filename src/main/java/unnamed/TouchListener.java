package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Records the down and up points of each touch on the player overlay; the click itself still reaches the view. */
public final class TouchListener implements View.OnTouchListener {
    public final TouchState state;

    public TouchListener(TouchState state) {
        this.state = state;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            state.downX = event.getX();
            state.downY = event.getY();
            // Up starts equal to down, so a touch with no ACTION_UP reads as a tap with no
            // movement.
            state.upX = state.downX;
            state.upY = state.downY;
            state.downTime = event.getEventTime();
        } else if (action == MotionEvent.ACTION_UP) {
            state.upX = event.getX();
            state.upY = event.getY();
            state.upTime = event.getEventTime();
        }
        // Returning false leaves the event to the view, so its click listener still fires.
        return false;
    }
}
