package unnamed;

/** A setting a controller asks the session's player to apply (see PlayerHandle.applySetting). */
public interface PlaybackSetting {
}
