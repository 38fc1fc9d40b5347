package unnamed;

/** The player-state callbacks a connected controller's listener receives (media3 session). */
public interface ConfigTarget {
    void onLoadingChanged(boolean isLoading);

    void onIsPlayingChanged(boolean isPlaying);

    void onShuffleModeEnabledChanged(boolean shuffleModeEnabled);

    /** A flag of the indexed entry changed (e.g. a custom-layout button's enabled state). */
    void setIndexedFlag(int index, boolean flag);
}
