package unnamed;

/** Settings a PlaybackMonitor acts on: stopRequested asks the player to stop after long idling. */
public final class PlayerSettings {
    /**
     * This stays false until something sets it, so a new instance never asks for a stop.
     */
    public boolean stopRequested;
}
