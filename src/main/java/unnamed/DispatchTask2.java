package unnamed;

import android.util.Pair;

public final class DispatchTask2 implements Runnable {
    public final LoadInfo callback;
    public final EventForwarder owner;
    public final Pair pair;
    public final byte kind;

    public DispatchTask2(EventForwarder owner, Pair pair, LoadInfo callback, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.pair = pair;
        this.callback = callback;

    }

    @Override
    public final void run() {
        byte kind = this.kind;

        LoadInfo callback = this.callback;
        Pair pair = this.pair;
        EventForwarder owner = this.owner;
        // Kind 0 reports a load change; every other kind value reports a load cancel.
        switch (kind) {
            default:
                owner.source.collector.onLoadCanceled((Integer) pair.first, (PeriodKey) pair.second, callback);
                return;
            case 0:
                PlayerController controller = owner.source.collector;
                int id = (Integer) pair.first;
                Object second = pair.second;
                ((PeriodKey) second).getClass();
                controller.onLoadChanged(id, (PeriodKey) second, callback);

                break;
        }
    }
}
