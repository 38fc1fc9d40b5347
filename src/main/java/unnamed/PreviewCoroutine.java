package unnamed;

import android.view.View;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * AudioFocusManager's preview job in compiled-lambda form: plays the item's trailer url in the
 * manager's player view, over the artwork. The player is built on the main thread (only if the
 * job was not cancelled meanwhile, i.e. the item is still the bound one), takes audio focus, and
 * the view fades in at the first rendered frame; a playback error releases it again.
 */
public final class PreviewCoroutine extends SuspendLambda implements Function2 {
    public final AudioFocusManager manager;
    public final String videoUrl;
    public final Cartao request;

    public PreviewCoroutine(AudioFocusManager manager, String videoUrl, Cartao request, Continuation continuation) {
        super(2, continuation);
        this.manager = manager;
        this.videoUrl = videoUrl;
        this.request = request;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create makes a fresh instance on each call, so each run has its own state.
        return ((PreviewCoroutine) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        return new PreviewCoroutine(this.manager, this.videoUrl, this.request, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, before any work starts.
        AndroidUtil.throwOnFailure(result);
        // Captured here so the UI task can check this job and tell whether the preview was
        // cancelled meanwhile.
        CoroutineContext context = getContext();
        AudioFocusManager manager = this.manager;
        String url = this.videoUrl;
        manager.activity.runOnUiThread(() -> {
            PlayerView view = manager.playerView;
            // runOnUiThread may run later. By then the job may be cancelled, the view gone or the
            // activity finishing, and then no player is built.
            if (view == null || !kotlinx.coroutines.JobKt.isActive(context) || manager.activity.isFinishing()) {
                return;
            }
            // Any earlier preview player is released first, so only one preview plays.
            manager.releasePlayer();
            ExoPlayer player = new ExoPlayer.Builder(manager.activity).build();
            // true lets the player request audio focus and react when it loses focus.
            player.setAudioAttributes(AudioAttributes.DEFAULT, true);
            player.addListener(new Player.Listener() {
                @Override
                public void onRenderedFirstFrame() {
                    // Callbacks from a player that has since been replaced are ignored.
                    if (manager.player == player) {
                        view.animate().alpha(1.0F).setDuration(300L).start();
                    }
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    if (manager.player == player) {
                        manager.releasePlayer();
                    }
                }
            });
            player.setMediaItem(MediaItem.fromUri(url));
            player.prepare();
            player.setPlayWhenReady(true);
            // Stored before this UI task ends, so the listener's identity check already matches
            // this player when its first callback arrives.
            manager.player = player;
            manager.active = true;
            // Kept hidden until the first frame, so the artwork stays visible while the video
            // loads.
            view.setAlpha(0.0F);
            view.setVisibility(View.VISIBLE);
            view.setPlayer(player);
        });
        return Unit.INSTANCE;
    }
}
