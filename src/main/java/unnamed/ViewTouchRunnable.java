/*
 * Deferred touch action for a ViewTouchHandler, picked by the action byte: 0 only stops the parent
 * from intercepting touches, while any other value runs the long-press path.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class ViewTouchRunnable implements Runnable {
    public final byte action;
    public final ViewTouchHandler handler;

    public ViewTouchRunnable(ViewTouchHandler viewTouchHandler, byte b) {
        this.action = b;
        this.handler = viewTouchHandler;
    }

    @Override
    public final void run() {
        ViewTouchHandler viewTouchHandler;
        byte b = this.action;
        viewTouchHandler = this.handler;
        switch (b) {
            case 0:
                ViewParent parent = viewTouchHandler.view.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                viewTouchHandler.prepare();
                View view = viewTouchHandler.view;
                // Goes on only for an enabled view that isn't long-clickable and whose handler
                // allows a long press; the parent is then barred from intercepting, the view gets
                // a synthetic event stamped with the current time, and longPressed is set.
                if (view.isEnabled() && !view.isLongClickable() && viewTouchHandler.canLongPress()) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    long jUptimeMillis = SystemClock.uptimeMillis();
                    // action 3 cancels the ongoing touch sequence on the view
                    MotionEvent motionEventObtain = MotionEvent.obtain(jUptimeMillis, jUptimeMillis, 3, 0.0f, 0.0f, 0);
                    view.onTouchEvent(motionEventObtain);
                    motionEventObtain.recycle();
                    viewTouchHandler.longPressed = true;
                }
                break;
        }
    }
}
