/*
 * Reports one EmojiCompat load outcome to a fixed set of init callbacks: each callback gets
 * onInitialized on success, or otherwise onFailed with the stored throwable.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * emoji2 EmojiCompat.ListenerDispatcher look-alike: tells each init callback that loading succeeded
 * (state 1) or failed, with the failure.
 */
public final class ListenerDispatch implements Runnable {
    private final List<EmojiCompat.InitCallback> callbacks;
    private final int loadState;
    private final Throwable throwable;

    public ListenerDispatch(Collection<EmojiCompat.InitCallback> callbacks, int loadState, Throwable throwable) {
        // Copied so that callbacks added to or removed from the source collection afterwards do
        // not change which callbacks this dispatch reaches.
        this.callbacks = new ArrayList<>(callbacks);
        this.loadState = loadState;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        for (EmojiCompat.InitCallback callback : callbacks) {
            if (loadState == EmojiManager.LOAD_STATE_SUCCEEDED) {
                callback.onInitialized();
            } else {
                callback.onFailed(throwable);
            }
        }
    }
}
