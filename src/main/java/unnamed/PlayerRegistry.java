package unnamed;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The live screen's players. attach records a player and tells whether it has to be prepared
 * again before it can play: true when it is idle (stopped, or failed), so setPlayWhenReady alone
 * would not resume it.
 */
public final class PlayerRegistry {
    /**
     * Weak keys: a player that nothing else holds drops out by itself, and the registry never
     * keeps a player alive.
     */
    private static final Set<ExoPlayer> players = Collections.newSetFromMap(new WeakHashMap<>());

    private PlayerRegistry() {
    }

    /**
     * Synchronized because the weak set itself is not thread-safe.
     */
    public static synchronized boolean attach(ExoPlayer player) {
        players.add(player);
        return player.getPlaybackState() == Player.STATE_IDLE;
    }
}
