package unnamed;

/**
 * The player-controls listener (PlayerEventHandler kind 4): after every batch of player events it
 * refreshes the play/pause controls, the progress bar, the track buttons and the timeline, in
 * that order.
 */
public final class ControlsRefresher {
    /** One part of the controls that redraws itself from the player's current state. */
    public interface Part {
        void refresh();
    }

    /**
     * The four parts are called in declaration order: controls, then progress, then tracks, then
     * timeline.
     */
    public final Part controlsRefresh;
    public final Part progressRefresh;
    public final Part tracksRefresh;
    public final Part timelineRefresh;

    /**
     * Parts are stored as passed, with no null checks.
     */
    public ControlsRefresher(Part controlsRefresh, Part progressRefresh, Part tracksRefresh, Part timelineRefresh) {
        this.controlsRefresh = controlsRefresh;
        this.progressRefresh = progressRefresh;
        this.tracksRefresh = tracksRefresh;
        this.timelineRefresh = timelineRefresh;
    }
}
