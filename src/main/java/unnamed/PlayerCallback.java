/*
 * Handles player screen events, with the type byte choosing the action. Type 0 switches to a new
 * episode and restarts playback from the start. Type 1 sets the playback speed, and any other type
 * also sets the speed and at once runs the speed overlay task.
 */
package unnamed;

import android.os.Handler;

import br.com.Zenlara.tv.PlayerActivity;
import kotlin.Unit;

public final class PlayerCallback implements EventCallback {
    public final byte type;
    public final PlayerActivity player;

    public PlayerCallback(PlayerActivity playerActivity, byte type) {
        this.type = type;
        this.player = playerActivity;
    }

    @Override
    public final Object onEvent(Object obj) {
        Unit unit = Unit.INSTANCE;
        PlayerActivity playerActivity = this.player;
        switch (this.type) {
            case 0: {
                Episode chapter = (Episode) obj;
                int defaultIndex = PlayerActivity.DEFAULT_INDEX;
                chapter.getClass();
                // The pending auto-next task is removed first, so it cannot fire for the episode
                // being left.
                playerActivity.handler.removeCallbacks(playerActivity.autoNextTask);
                playerActivity.resetPlayer();
                Episode current = playerActivity.currentRange;
                // Saved chapter progress is cleared only when the episode really changes; choosing
                // the current one again keeps it.
                if (current == null || !chapter.equals(current)) {
                    playerActivity.chapterProgress = EmptyMap.INSTANCE;
                }
                // The retry counter restarts for the new episode.
                playerActivity.retryCount = 0;
                playerActivity.currentRange = chapter;
                PlayerActivity.startPlayback(playerActivity, true, 0L, 4);
                return unit;
            }
            case 1: {
                float speed = (Float) obj;
                int defaultIndex = PlayerActivity.DEFAULT_INDEX;
                playerActivity.setPlaybackSpeed(speed);
                return unit;
            }
            default: {
                float speed = (Float) obj;
                int defaultIndex = PlayerActivity.DEFAULT_INDEX;
                playerActivity.setPlaybackSpeed(speed);
                Handler handler = playerActivity.handler;
                SpeedOverlayTask overlayTask = playerActivity.speedOverlayTask;
                // Any queued run of the overlay task is removed before it runs now, so it runs
                // once instead of twice.
                handler.removeCallbacks(overlayTask);
                overlayTask.run();
                return unit;
            }
        }
    }
}
