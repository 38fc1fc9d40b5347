package unnamed;

/**
 * OkHttp {@code Settings}: the HTTP/2 SETTINGS values received from (or sent to) a peer. Only the initial
 * flow-control window is kept here; it is 65535 bytes until a SETTINGS frame sets it.
 */
public final class PeerSettings {
    public static final int DEFAULT_INITIAL_WINDOW_SIZE = 65535;

    /**
     * A separate flag means any value a SETTINGS frame sends replaces the default, including 0.
     */
    private boolean initialWindowSizeSet;
    private int initialWindowSize;

    /** Records an INITIAL_WINDOW_SIZE setting. */
    public synchronized void setInitialWindowSize(int value) {
        // Synchronized together with the reader, so nobody sees the flag set without its value.
        initialWindowSize = value;
        initialWindowSizeSet = true;
    }

    public synchronized int initialWindowSize() {
        return initialWindowSizeSet ? initialWindowSize : DEFAULT_INITIAL_WINDOW_SIZE;
    }
}
