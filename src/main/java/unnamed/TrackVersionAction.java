package unnamed;

import br.com.Zenlara.tv.PlayerActivity;

import java.util.Map;

import kotlin.Unit;

/**
 * The row of the player's version dialog (PlayerActionTask 11): switches to the sources of one
 * version ("dub" or "leg") of the map and plays the first of them from the current position.
 */
public final class TrackVersionAction implements Task {
    public final String language;
    public final PlayerActivity activity;
    public final Map tracks;

    public TrackVersionAction(String language, PlayerActivity activity, Map tracks, byte kind) {
        this.language = language;
        this.activity = activity;
        this.tracks = tracks;
    }

    @Override
    public Object invoke() {
        // language is the map key of the version to play. The whole map is passed so selectVersion
        // can read that key's sources.
        activity.selectVersion(language, tracks);
        return Unit.INSTANCE;
    }
}
