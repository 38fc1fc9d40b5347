package unnamed;

import br.com.Zenlara.tv.PlayerActivity;

import kotlin.Unit;

/** The row of the player's source dialog (PlayerActionTask 12): plays the source at index from the current position. */
public final class AudioTrackSelectAction implements Task {
    public final int index;
    public final PlayerActivity activity;
    public final AudioTrack track;

    public AudioTrackSelectAction(int index, PlayerActivity activity, AudioTrack track) {
        this.index = index;
        this.activity = activity;
        this.track = track;
    }

    @Override
    public Object invoke() {
        // Selection goes by index alone, so index must match the source's place in the dialog.
        // true keeps the current position.
        activity.selectOption(index, true);
        return Unit.INSTANCE;
    }
}
