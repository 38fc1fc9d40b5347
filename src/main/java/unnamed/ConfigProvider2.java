/*
 * Supplies a media player's current state and its timeline.
 */
package unnamed;

public interface ConfigProvider2 {
    androidx.media3.common.SimpleBasePlayer.State getState();

    androidx.media3.common.Timeline getTimeline();
}
