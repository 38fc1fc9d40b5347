package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * emoji2 FontRequestEmojiCompatConfig.FontRequestMetadataLoader look-alike: fetches the emoji font
 * from its font provider on a background executor and reports the metadata to the callback (the
 * load itself is {@code TaskDispatcher} kind 24).
 */
public final class EmojiFontLoader {
    /**
     * Application context only, so a long font fetch does not keep an Activity alive.
     */
    public final Context context;

    public final FontRequest request;

    public final Object lock = new Object();

    /** Set by {@link #load}; cleared by {@link #finish}. */
    public StateGuard callback;

    /** The executor the load runs on; a background one is made on load when none was set. */
    public Executor executor;

    private ThreadPoolExecutor ownExecutor;

    public EmojiFontLoader(Context context, FontRequest request) {
        // The application context outlives any screen that builds the loader.
        this.context = context.getApplicationContext();
        this.request = request;
    }

    /** Starts loading; the callback is told the result on the loader's executor. */
    public void load(StateGuard loaderCallback) {
        synchronized (this.lock) {
            this.callback = loaderCallback;
        }
        // A second locked block re-reads the callback. If finish ran in between, or load was given
        // null, it is null and nothing is started.
        synchronized (this.lock) {
            if (this.callback == null) {
                return;
            }
            // An executor set before load is used as is and never shut down here. Only one made
            // here is owned, and only that one is shut down by finish.
            if (this.executor == null) {
                this.ownExecutor = createBackgroundExecutor("emojiCompat");
                this.executor = this.ownExecutor;
            }
            // Scheduled under the lock, so finish cannot null the executor between the check and
            // this call.
            this.executor.execute(new TaskDispatcher(this, (byte) 24));
        }
    }

    /** Fetches the font from the provider and returns the first font of an OK result. */
    public FontFetchResult fetchFonts() {
        FontsContractCompat.FontFamilyResult result;
        try {
            // No cancellation signal is passed, so once started the fetch cannot be cancelled. It
            // blocks, hence the background executor.
            result = FontsContractCompat.fetchFonts(this.context, null, this.request);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("provider not found", e);
        }
        // Every status other than OK becomes an exception for the caller.
        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        // Only the first font is used. Any others in the result are ignored.
        return new FontFetchResult(fonts[0]);
    }

    /** Drops the callback and shuts down the executor this loader made, if any. */
    public void finish() {
        synchronized (this.lock) {
            this.callback = null;
            if (this.ownExecutor != null) {
                // shutdown does not interrupt, so a load already queued or running still
                // completes.
                this.ownExecutor.shutdown();
            }
            this.executor = null;
            this.ownExecutor = null;
        }
    }

    /** emoji2 ConcurrencyHelpers.createBackgroundPriorityExecutor: one background-priority thread, 15 s keep-alive. */
    private static ThreadPoolExecutor createBackgroundExecutor(String name) {
        // Core 0, max 1, unbounded queue: loads queue behind one thread, which ends after 15 s
        // idle.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(0, 1, 15, TimeUnit.SECONDS, new LinkedBlockingDeque<>(),
                runnable -> new Thread(() -> {
                    // Set inside the new thread because setThreadPriority acts on the calling
                    // thread.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    runnable.run();
                }, name));
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }
}
