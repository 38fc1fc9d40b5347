package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * emoji2 EmojiCompat look-alike, with the load-state parts: the state (0 loading, 1 succeeded,
 * 2 failed), the init callbacks waiting for it, guarded by lock, the main-thread handler they are
 * told on, and what the emoji processor is built with (span factory in initCallback, glyph checker).
 */
public class EmojiManager {
    public static final int LOAD_STATE_LOADING = 0;
    public static final int LOAD_STATE_SUCCEEDED = 1;
    public static final int LOAD_STATE_FAILED = 2;

    /**
     * The write lock guards loadState changes and pendingCallbacks.
     */
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * A LinkedHashSet tells each callback once, in registration order, even if it was added twice.
     */
    public final Set<EmojiCompat.InitCallback> pendingCallbacks = new LinkedHashSet<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final EmojiSpanFactory initCallback = new EmojiSpanFactory();
    public final EmojiCompat.GlyphChecker glyphChecker;
    /**
     * Volatile, so loadState can be read without taking the lock.
     */
    public volatile int loadState = LOAD_STATE_LOADING;

    public EmojiManager(EmojiCompat.GlyphChecker glyphChecker) {
        this.glyphChecker = glyphChecker;
    }

    /** onMetadataLoadFailed: marks the load failed and tells the waiting callbacks, on the main thread. */
    public void onLoadFailed(Throwable throwable) {
        // Callbacks are copied and the set cleared under the lock, so each is told once and none
        // runs while the lock is held.
        ArrayList<EmojiCompat.InitCallback> callbacks = new ArrayList<>();
        lock.writeLock().lock();
        try {
            loadState = LOAD_STATE_FAILED;
            callbacks.addAll(pendingCallbacks);
            pendingCallbacks.clear();
        } finally {
            lock.writeLock().unlock();
        }
        // Posted to the main looper, so callbacks run on the main thread even when the load failed
        // on a worker.
        mainHandler.post(new ListenerDispatch(callbacks, loadState, throwable));
    }
}
