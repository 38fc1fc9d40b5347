package unnamed;

/** media3 TrackSelector.InvalidationListener look-alike: re-runs track selection (TaskDispatcher kind 4). */
public interface TrackSelectionRefresher {
    /**
     * Called when the current track selections may no longer hold and must be made again.
     */
    void refresh();
}
