package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.KeyEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * media3 MediaSessionImpl look-alike: the working part of one media session (MediaSessionWrapper is
 * its public face). It runs on the application looper through {@link #handler}, keeps the connected
 * controllers, queues controller events ({@link #eventQueue}), schedules the pending action that
 * waits for preparation ({@link #manager}) and asks the app's {@link #callback} what to do.
 */
public final class SessionImpl {
    public final MediaSessionWrapper owner;
    public final Context context;
    public final String sessionId;
    public final SessionToken token;
    public final Listener customLayout;
    public final Listener mediaButtonPreferences;
    public final Listener commandButtons;
    public final ConnectionPolicy connectionPolicy;
    public final Bundle tokenExtras;
    public final Bundle sessionExtras;
    public final SessionSettings settings;

    public final SafeHandler handler;
    public final TaskManager manager;
    public final EventQueue eventQueue;
    public final SessionLoader loader;
    /**
     * Copy-on-write, so dispatchKey and resolveController can iterate while controllers are added
     * or removed.
     */
    public final CopyOnWriteArrayList<ControllerInfo> controllers = new CopyOnWriteArrayList<>();
    /**
     * Guards only the closed flag.
     */
    public final Object lock = new Object();

    /**
     * The last action that TaskManager scheduled. It is cleared when that same handle is
     * cancelled.
     */
    public PendingHandle pendingHandle;
    public PlayerHandle player;
    /**
     * Answers with media3's defaults until the app sets its own callback.
     */
    public SessionCallback callback = new SessionCallback() {
    };
    public List items;
    private boolean closed;
    private boolean prepared;

    public SessionImpl(MediaSessionWrapper owner, Context context, String sessionId, SessionToken token, Listener customLayout, Listener mediaButtonPreferences, Listener commandButtons, ConnectionPolicy connectionPolicy, Bundle tokenExtras, Bundle sessionExtras, SessionSettings settings) {
        this.owner = owner;
        this.context = context;
        this.sessionId = sessionId;
        this.token = token;
        this.customLayout = customLayout;
        this.mediaButtonPreferences = mediaButtonPreferences;
        this.commandButtons = commandButtons;
        this.connectionPolicy = connectionPolicy;
        this.tokenExtras = tokenExtras;
        this.sessionExtras = sessionExtras;
        this.settings = settings;
        // Binds to the creating thread's looper, or to the main looper when that thread has none.
        // The handler and the event queue share it.
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        this.handler = new SafeHandler(this, looper);
        this.manager = new TaskManager(this);
        this.eventQueue = new EventQueue(looper);
        // Starts a background thread at once. The thread runs until SessionLoader.close.
        this.loader = new SessionLoader("MediaSession:" + sessionId);
    }

    public boolean isReleased() {
        synchronized (lock) {
            return closed;
        }
    }

    /**
     * Releases the session: the release itself (MediaTask kind 10) runs on the session's looper and
     * this waits for it, unless called on that looper, where it runs at once.
     */
    public void close() {
        // The flag is set under the lock before releasing, so a repeat close returns at once and
        // only one release is started.
        synchronized (lock) {
            if (closed) {
                return;
            }
            closed = true;
        }
        CountDownLatch latch = new CountDownLatch(1);
        MediaTask release = new MediaTask(this, new AtomicBoolean(false), latch, (byte) 10);
        // When the task is not posted, it runs here on the calling thread, so the wait below does
        // not block the looper the release needs.
        if (!AppConstants.postOrRun(handler, release)) {
            release.run();
        }
        try {
            // Blocks until the release task counts the latch down.
            latch.await();
        } catch (InterruptedException e) {
            // An interrupt ends the wait early. The flag is restored so the caller can still see
            // it.
            Thread.currentThread().interrupt();
        }
    }

    /** Marks the session ready for controller calls; a pending action may then run. */
    public void prepare() {
        // Only sets the flag. Nothing is scheduled here.
        prepared = true;
    }

    /** Makes sure the session is prepared before a controller's player call runs. */
    public void prepareCall() {
        // A second call leaves the session as it is.
        if (!prepared) {
            prepare();
        }
    }

    /**
     * media3 ConnectionResult.AcceptedResultBuilder: accepts the controller with the given session
     * commands (null: the default session commands), player commands and session extras.
     */
    public ConnectionResult connect(ControllerInfo controller, androidx.media3.session.SessionCommands sessionCommands, androidx.media3.common.Player.Commands playerCommands, Bundle sessionExtras) {
        // Null session commands fall back to media3's DEFAULT_SESSION_COMMANDS.
        return new ConnectionResult(sessionCommands != null ? sessionCommands : androidx.media3.session.MediaSession.ConnectionResult.DEFAULT_SESSION_COMMANDS, playerCommands, null, null, sessionExtras);
    }

    /** True when the controller is one the session is connected to. */
    public boolean canHandle(ControllerInfo controller) {
        // Membership uses ControllerInfo.equals, not identity.
        return controllers.contains(controller);
    }

    /** The connected controller equal to the given one (the one the session knows), else it. */
    public ControllerInfo resolveController(ControllerInfo controller) {
        for (ControllerInfo connected : controllers) {
            // Returns the stored instance, so callbacks see the controller the session registered
            // rather than the caller's copy.
            if (connected.equals(controller)) {
                return connected;
            }
        }
        // An unknown controller is handed back as it is rather than rejected.
        return controller;
    }

    /**
     * Hands a media key to the app's callback for the first connected controller (the media
     * notification controller in media3) and reports whether it was handled.
     */
    public boolean dispatchKey(KeyEvent event, boolean doubleTapCompleted, boolean fromLegacySession) {
        // A released session, or one with no controllers, reports the key as unhandled. The
        // double-tap and legacy flags are not consulted.
        if (isReleased() || controllers.isEmpty()) {
            return false;
        }
        // Only the first listed controller is asked.
        return callback.onMediaButtonEvent(owner, controllers.get(0), event);
    }

    /** Replaces the session's items with those the callback accepts; returns the callback's future. */
    public Object setItems(ControllerInfo controller, List newItems, int startIndex, long startPositionMs) {
        // The items are stored before the callback is asked, so they stay as given whatever the
        // callback's future brings.
        this.items = newItems;
        return callback.onSetItems(owner, resolveController(controller), newItems, startIndex, startPositionMs);
    }

    /** Schedules pending actions on the session's handler and cancels them. */
    public static final class TaskManager {
        public final SessionImpl session;

        TaskManager(SessionImpl session) {
            this.session = session;
        }

        public PendingHandle schedule(PendingAction action) {
            PendingHandle handle = new PendingHandle(action);
            // Recorded before posting, so cancel can find the handle even before it runs.
            session.pendingHandle = handle;
            session.handler.post(handle);
            return handle;
        }

        public void cancel(PendingHandle handle) {
            // Removing a callback that already ran, or was never posted, does nothing.
            session.handler.removeCallbacks(handle);
            // Only the current handle is cleared. Cancelling an older handle leaves the newer one
            // recorded.
            if (session.pendingHandle == handle) {
                session.pendingHandle = null;
            }
        }
    }

    /** The background thread the session loads artwork and results on; closing it ends the thread. */
    public static final class SessionLoader {
        public final HandlerThread thread;

        SessionLoader(String name) {
            this.thread = new HandlerThread(name);
            this.thread.start();
        }

        public void close() {
            // quitSafely lets messages that are already due finish before the thread ends.
            thread.quitSafely();
        }
    }
}
