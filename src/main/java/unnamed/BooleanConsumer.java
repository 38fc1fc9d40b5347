/*
 * Carries one boolean and delivers it either to a listener through accept or to a media3 Player
 * through applyToSession, with the type byte choosing the callback or setter.
 */
package unnamed;

public final class BooleanConsumer implements SessionAction, ObjectConsumer {
    public final byte type;
    public final boolean value;

    public BooleanConsumer(byte type, boolean z) {
        this.type = type;
        this.value = z;
    }

    @Override
    public void accept(Object obj) {
        // Type 2 reports loading and type 3 reports playing; every other type, including 0 and 1,
        // reports shuffle mode.
        switch (this.type) {
            case 2:
                ConfigTarget target = (ConfigTarget) obj;
                target.onLoadingChanged(this.value);
                return;
            case 3:
                ConfigTarget playingTarget = (ConfigTarget) obj;
                playingTarget.onIsPlayingChanged(this.value);
                return;
            default:
                ConfigTarget shuffleTarget = (ConfigTarget) obj;
                shuffleTarget.onShuffleModeEnabledChanged(this.value);
                return;
        }
    }

    @Override
    public void applyToSession(Object obj) {
        // Only type 0 sets play-when-ready; every other type sets shuffle mode, so a type-1
        // instance toggles shuffle through both methods.
        switch (this.type) {
            case 0:
                androidx.media3.common.Player session = (androidx.media3.common.Player) obj;
                session.setPlayWhenReady(this.value);
                return;
            default:
                androidx.media3.common.Player shuffleSession = (androidx.media3.common.Player) obj;
                shuffleSession.setShuffleModeEnabled(this.value);
                return;
        }
    }
}
