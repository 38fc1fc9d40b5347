package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * media3 AudioBecomingNoisyManager look-alike: when audio is about to become noisy (headphones
 * unplugged), TaskDispatcher kind 3 pauses the player if it was set to play.
 */
public final class PlayWhenReadyDispatcher extends BroadcastReceiver {
    public final ExoPlayer player;
    public final Handler handler;

    public PlayWhenReadyDispatcher(ExoPlayer player, Handler handler) {
        this.player = player;
        this.handler = handler;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any other broadcast reaching this receiver is ignored.
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            // The pause is posted rather than run here, so it runs on the handler's thread and not
            // inside onReceive.
            this.handler.post(new TaskDispatcher(this, (byte) 3));
        }
    }
}
