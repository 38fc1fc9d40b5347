package unnamed;

import java.util.Objects;

/**
 * media3 BackgroundThreadStateHandler look-alike for the audio session id: the playback-thread
 * handler keeps {@link #sessionIdCache} (the foreground state), the other thread
 * {@link #pendingSessionId} (the background state). A new background value is carried to the
 * foreground by a CountdownTask2 once no background operation is pending ({@link #pendingCount}),
 * and {@link #deliver} tells the listener when the foreground value changed. All three fields are
 * only touched on their own thread.
 */
public final class AudioSessionCallback {
    /** Told of each change of the foreground value. */
    public interface StateListener {
        void onStateChanged(Object oldState, Object newState);
    }

    /** LooperHandler of the thread that owns the foreground state. */
    public final Object playbackHandler;
    /** LooperHandler of the background thread. */
    public final Object renderHandler;
    public final StateListener listener;
    public Object sessionIdCache;
    public Object pendingSessionId;
    public int pendingCount;

    public AudioSessionCallback(LooperHandler playbackHandler, LooperHandler renderHandler, Object initialState, StateListener listener) {
        this.playbackHandler = playbackHandler;
        this.renderHandler = renderHandler;
        // Both sides start equal, so delivering the initial value again tells the listener
        // nothing.
        this.sessionIdCache = initialState;
        this.pendingSessionId = initialState;
        this.listener = listener;
    }

    /** Makes value the foreground state; the listener hears of it only when it differs. */
    public final void deliver(Object value) {
        Object old = this.sessionIdCache;
        // Stored before the listener runs, so a listener that reads sessionIdCache sees the new
        // value.
        this.sessionIdCache = value;
        // Objects.equals treats null as equal to null. 0 then 0 is silent; 0 then 5 calls
        // onStateChanged(0, 5).
        if (!Objects.equals(old, value)) {
            this.listener.onStateChanged(old, value);
        }
    }
}
