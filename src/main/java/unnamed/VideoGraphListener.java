package unnamed;

/**
 * media3 VideoGraph.Listener look-alike as the player's video-graph wrapper (PlaybackVideoGraphWrapper)
 * implements it: {@link #setting} is the format of the frames the graph outputs, and
 * {@link #update} hands the current format on to the video sink after it changed (for example a new
 * output frame rate).
 */
public abstract class VideoGraphListener {
    /**
     * Assign the new format here before calling update(), which hands this field on.
     */
    public GainSetting setting;

    protected VideoGraphListener(GainSetting setting) {
        this.setting = setting;
    }

    /** Tells the video sink that the graph's output format is now {@link #setting}. */
    public abstract void update();
}
