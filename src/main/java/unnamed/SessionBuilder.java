package unnamed;

import android.content.Context;

import androidx.media3.common.Player;
import androidx.media3.session.MediaSession;

/** MediaSession.Builder look-alike with the callback as a field; build() hands both to the real builder. */
public final class SessionBuilder {
    public final Context context;
    public final Player player;
    public MediaSession.Callback callback;

    public SessionBuilder(Context context, Player player) {
        this.context = context;
        this.player = player;
    }

    /**
     * Each call builds a new MediaSession, reading the callback as it stands at that moment.
     */
    public final MediaSession build() {
        MediaSession.Builder builder = new MediaSession.Builder(context, player);
        // Without a callback, the real builder keeps its default callback.
        if (callback != null) {
            builder.setCallback(callback);
        }
        return builder.build();
    }
}
