package unnamed;

/** A session's player as controller requests see it: one playback setting is applied at a time. */
public interface PlayerHandle {
    /**
     * Each call applies one setting, so several settings need several calls.
     */
    void applySetting(PlaybackSetting setting);
}
