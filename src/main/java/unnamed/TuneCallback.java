package unnamed;

import br.com.Zenlara.tv.MainActivity;

/** Run when the screen check grants access: the tune that tuneSource asked for goes ahead. */
public final class TuneCallback implements Task {
    public final MainActivity activity;
    public final int index;
    public final int source;
    public final boolean retry;

    public TuneCallback(MainActivity activity, int index, int source, boolean retry) {
        this.activity = activity;
        this.index = index;
        this.source = source;
        this.retry = retry;
    }

    @Override
    public final Object invoke() {
        // The screen check can answer after the activity has gone. The tune is then skipped, and
        // Unit is still returned.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.tuneChannel(index, source, retry);
        }
        return kotlin.Unit.INSTANCE;
    }
}
