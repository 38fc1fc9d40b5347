package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * emoji2 EmojiCompatInitializer.BackgroundDefaultLoader's callback: hands the result on to the
 * caller's callback, then shuts down the loading executor whether that succeeded or not.
 */
public final class EmojiCompatCallback extends StateGuard {
    /**
     * Told every result before the executor shuts down.
     */
    public final StateGuard callback;
    public final ThreadPoolExecutor executor;

    public EmojiCompatCallback(StateGuard callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onLoaded(EmojiMetadataRepo metadataRepo) {
        try {
            callback.onLoaded(metadataRepo);
        } finally {
            // Runs even when the callback throws. shutdown lets queued tasks finish but takes no
            // new ones.
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable throwable) {
        try {
            callback.onFailed(throwable);
        } finally {
            executor.shutdown();
        }
    }
}
