package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * media3 DefaultAudioSink's shared release executor: one thread that flushes and releases audio
 * tracks off the playback thread. activeCount counts the releases still pending; the last one to
 * finish shuts the executor down and clears it (MediaTask kind 1). Guarded by {@link #lock}.
 */
public final class SharedExecutor {
    public static final Object lock = new Object();
    public static ExecutorService executor;
    public static int activeCount;

    private SharedExecutor() {
    }
}
