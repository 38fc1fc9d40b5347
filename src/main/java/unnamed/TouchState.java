package unnamed;

/** Where and when the last touch on the player overlay went down and came up (TouchListener writes, TrackChangeAction reads). */
public final class TouchState {
    /**
     * Positions are in the view's pixels; times are MotionEvent event times in milliseconds.
     */
    public float downX;
    public float downY;
    public float upX;
    public float upY;
    public long downTime;
    public long upTime;
}
