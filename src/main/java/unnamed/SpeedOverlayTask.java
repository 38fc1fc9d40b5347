/*
 * Reads the player's current playback speed and shows it as a message over the video; does nothing
 * while the activity has no player.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;

import br.com.Zenlara.tv.PlayerActivity;

import java.util.Locale;

/** Shows the player's current playback speed over the video (PlayerActivity.speedOverlayTask, run by PlayerCallback kind 2). */
public final class SpeedOverlayTask implements Runnable {
    public final PlayerActivity activity;

    public SpeedOverlayTask(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ExoPlayer player = activity.player;
        if (player == null) {
            return;
        }
        float speed = player.getPlaybackParameters().speed;
        // A whole speed drops its fraction, so 1.0 shows "1x" while 1.5 shows "1.5x".
        activity.showMessage(String.format(Locale.ROOT, "%sx", speed == (int) speed ? String.valueOf((int) speed) : String.valueOf(speed)));
    }
}
