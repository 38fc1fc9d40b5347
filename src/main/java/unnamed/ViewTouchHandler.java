package unnamed;

import android.view.View;

/**
 * appcompat ForwardingListener look-alike: watches touches on a view (a menu button) and, on a long
 * press, starts forwarding them to a popup. ViewTouchRunnable kind 0 is its DisallowIntercept
 * runnable, kind 1 its TriggerLongPress runnable.
 */
public abstract class ViewTouchHandler {
    public final View view;
    /** True once a long press has started forwarding (mForwarding). */
    public boolean longPressed;
    /**
     * Both runnables are posted to view. Either may still be null, which prepare() allows for.
     */
    public ViewTouchRunnable disallowIntercept;
    public ViewTouchRunnable triggerLongPress;

    public ViewTouchHandler(View view) {
        this.view = view;
    }

    /** clearCallbacks: removes the pending long-press and disallow-intercept runnables. */
    public void prepare() {
        // Removing a runnable that is not queued does nothing, so prepare() may run at any time,
        // more than once.
        if (this.triggerLongPress != null) {
            this.view.removeCallbacks(this.triggerLongPress);
        }
        if (this.disallowIntercept != null) {
            this.view.removeCallbacks(this.disallowIntercept);
        }
    }

    /** onForwardingStarted: shows the popup; true when forwarding may begin. */
    public abstract boolean canLongPress();
}
