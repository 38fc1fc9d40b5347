/*
 * Runnable that later forwards a media load event to the player collector reached through its
 * owner, with the pair giving the window index and the period key.
 */
package unnamed;

import android.util.Pair;

import androidx.media3.exoplayer.source.MediaLoadData;

public final class DispatchTask2 implements Runnable {
    public final MediaLoadData callback;
    public final EventForwarder owner;
    public final Pair pair;
    public final byte kind;

    public DispatchTask2(EventForwarder owner, Pair pair, MediaLoadData callback, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.pair = pair;
        this.callback = callback;

    }

    @Override
    public final void run() {
        byte kind = this.kind;

        MediaLoadData callback = this.callback;
        Pair pair = this.pair;
        EventForwarder owner = this.owner;
        // Kind 0 reports an upstream discard (its period id must be set); every other kind value
        // reports a downstream format change.
        switch (kind) {
            default:
                // pair.first must be a non-null Integer and pair.second a Key; otherwise unboxing
                // or the cast throws before the collector is called.
                owner.source.collector.onDownstreamFormatChanged((Integer) pair.first, (Key) pair.second, callback);
                return;
            case 0:
                PlayerController controller = owner.source.collector;
                int id = (Integer) pair.first;
                Object second = pair.second;
                ((Key) second).getClass();
                controller.onUpstreamDiscarded(id, (Key) second, callback);

                break;
        }
    }
}
