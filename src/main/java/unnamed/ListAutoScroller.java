package unnamed;

/**
 * androidx ListViewAutoScrollHelper look-alike: scrolls a drop-down list while the pointer rests
 * near its edge. DispatchTask3 kind 1 is its animation runnable; view is the list it posts on and
 * sends the cancel event to, listView the same list as the one it scrolls.
 */
public final class ListAutoScroller {
    public final DropDownList view;
    public final DropDownList listView;
    public final ScrollRamp ramp = new ScrollRamp();
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public ListAutoScroller(DropDownList target) {
        this.view = target;
        // Both fields refer to the same list: one for posting and cancel events, the other for
        // scrolling.
        this.listView = target;
    }

    /** Whether the ramp has a direction and the list can still scroll that way. */
    public final boolean shouldAnimate() {
        float velocity = ramp.targetVelocity;
        // Only the sign of the velocity matters; e.g. -3.5 asks whether the list can still scroll
        // up.
        int direction = velocity > 0.0F ? 1 : velocity < 0.0F ? -1 : 0;
        return direction != 0 && listView.canScrollList(direction);
    }
}
