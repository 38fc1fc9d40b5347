package unnamed;

import android.view.View;
import androidx.media3.common.Player;
import androidx.media3.session.MediaSession;

import coil3.request.ErrorResult;
import coil3.request.ImageRequest;
import coil3.request.SuccessResult;

/**
 * Two callbacks of the live screen. Kind 7: the media session callback of MainActivity: controllers
 * (remotes, media buttons) get the default commands without play/pause, since live TV is not
 * paused from them (channel up/down reach the session player, TvKeyHandler). Kind 21: the image
 * listener of the radio logo: a loaded logo hides the station's initial, a failed one shows it.
 */
public final class Presenter implements MediaSession.Callback, ImageRequest.Listener {
    public final Object owner;
    public final byte kind;

    public Presenter(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final MediaSession.ConnectionResult onConnect(MediaSession session, MediaSession.ControllerInfo controller) {
        // Play/pause is removed from the default commands, so a controller cannot pause live TV.
        // Every other default command stays available.
        Player.Commands commands = MediaSession.ConnectionResult.DEFAULT_PLAYER_COMMANDS.buildUpon()
                .remove(Player.COMMAND_PLAY_PAUSE).build();
        return new MediaSession.ConnectionResult.AcceptedResultBuilder(session).setAvailablePlayerCommands(commands).build();
    }

    /**
     * The owner is cast to ChannelViews, so only a listener built with ChannelViews as owner can
     * receive image results.
     */
    @Override
    public final void onSuccess(ImageRequest request, SuccessResult result) {
        ((ChannelViews) owner).initial.setVisibility(View.GONE);
    }

    /**
     * A failed logo leaves the station's initial visible, so the row still shows something.
     */
    @Override
    public final void onError(ImageRequest request, ErrorResult result) {
        ((ChannelViews) owner).initial.setVisibility(View.VISIBLE);
    }
}
