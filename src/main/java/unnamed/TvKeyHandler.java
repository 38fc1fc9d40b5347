/*
 * Player wrapper built by one of two constructors, which set the kind used by every override. Kind
 * 0 serves MainActivity. It turns next and previous into channel switches that wrap around the
 * channel list, advertises commands 6 to 9, removes command 1 and ignores pause. Kind 1 serves
 * PlayerActivity. Next plays the following item and commands 8 and 9 are offered only when another
 * episode exists. Previous, pause and the command set are left to the wrapped player. The channel
 * list must not be empty, because an empty list makes the modulo divide by zero.
 */
package unnamed;

import android.util.SparseBooleanArray;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import br.com.Zenlara.tv.MainActivity;
import br.com.Zenlara.tv.PlayerActivity;

public final class TvKeyHandler extends ForwardingPlayer {
    public final byte kind;
    public final MenuHost activity;
    /**
     * The getClass call throws a NullPointerException when the player is null; the kind-1
     * constructor has no such check.
     */
    public TvKeyHandler(MainActivity activity, ExoPlayer playerManager) {
        super(playerManager);
        this.kind = 0;
        playerManager.getClass();
        this.activity = activity;
    }

    private final void clearState() {
    }
    
    @Override // unnamed.DelegatingPlayer
    public final void seekToNext() {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.activity;
                // Moves forward with wraparound: index 4 of 5 channels gives (4 + 1) % 5 = 0, the
                // first channel.
                MainActivity.switchToChannel(
                    ((mainActivity.currentIndex + 1) % mainActivity.channels2.size()),
                    0,
                    6,
                    mainActivity
                );
                return;
            default:
                PlayerActivity playerActivity = (PlayerActivity) this.activity;
                int i = PlayerActivity.instanceMarker;
                playerActivity.playNext(false);
                return;
        }
    }

    @Override // unnamed.DelegatingPlayer
    public final void seekToNextMediaItem() {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.activity;
                MainActivity.switchToChannel(
                    ((mainActivity.currentIndex + 1) % mainActivity.channels2.size()),
                    0,
                    6,
                    mainActivity
                );
                return;
            default:
                PlayerActivity playerActivity = (PlayerActivity) this.activity;
                int i = PlayerActivity.instanceMarker;
                playerActivity.playNext(false);
                return;
        }
    }

    @Override // unnamed.DelegatingPlayer
    public void seekToPrevious() {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.activity;
                int size = mainActivity.channels2.size();
                int i = mainActivity.currentIndex - 1;
                // Adding the size before the modulo keeps the result non-negative: index 0 of 5
                // channels gives (-1 + 5) % 5 = 4, the last channel.
                MainActivity.switchToChannel(((i + size) % mainActivity.channels2.size()), 0, 6, mainActivity);
                return;
            default:
                super.seekToPrevious();
                return;
        }
    }

    @Override // unnamed.DelegatingPlayer
    public void seekToPreviousMediaItem() {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.activity;
                int size = mainActivity.channels2.size();
                int i = mainActivity.currentIndex - 1;
                MainActivity.switchToChannel(((i + size) % mainActivity.channels2.size()), 0, 6, mainActivity);
                return;
            default:
                super.seekToPreviousMediaItem();
                return;
        }
    }

    /**
     * For kind 0 the answers match getAvailableCommands: command 1 is unavailable, 6 to 9 are
     * available, and the wrapped player decides the rest.
     */
    @Override // unnamed.DelegatingPlayer
    public final boolean isCommandAvailable(int i) {
        boolean z;
        switch (this.kind) {
            case 0:
                if (i != 1) {
                    switch (i) {
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            return true;
                        default:
                            return getWrappedPlayer().isCommandAvailable(i);
                    }
                }
                return false;
            default:
                // For kind 1, commands 8 and 9 depend on whether the stream has an episode after
                // the current one. If either the current range or the stream is null, they are
                // reported unavailable.
                if (i != 8 && i != 9) {
                    z = getWrappedPlayer().isCommandAvailable(i);
                } else {
                    PlayerActivity playerActivity = (PlayerActivity) this.activity;
                    Episode timeRange = playerActivity.currentRange;
                    Episode completedRange = null;
                    if (timeRange != null) {
                        StreamEntry streamEntry = playerActivity.stream;
                        if (streamEntry != null) {
                            completedRange = streamEntry.findNext(timeRange);
                        }
                    }
                    z = completedRange != null;
                }
                return z;
        }
    }

    @Override // unnamed.DelegatingPlayer
    public void pause() {
        switch (this.kind) {
            // Kind 0 swallows pause, so the wrapped player keeps playing.
            case 0:
                return;
            default:
                super.pause();
                return;
        }
    }

    @Override // unnamed.DelegatingPlayer
    public Player.Commands getAvailableCommands() {
        switch (this.kind) {
            case 0:
                // Offer the skip commands (6-9) and drop command 1.
                Player.Commands commands = getWrappedPlayer().getAvailableCommands();
                commands.getClass();
                Player.Commands.Builder builder = commands.buildUpon();
                builder.addAll(9, 8, 7, 6);
                builder.remove(1);
                return builder.build();
            default:
                return super.getAvailableCommands();
        }
    }

    /**
     * Kind 1 constructor, paired with PlayerActivity.
     */
    public TvKeyHandler(ExoPlayer playerManager, PlayerActivity activity) {
        super(playerManager);
        this.kind = 1;
        this.activity = activity;
    }
}
