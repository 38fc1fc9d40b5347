/*
 * Packs a small deferred job into one Runnable: the constructor stores three untyped arguments and
 * a kind byte, and run() switches on that byte, casts the arguments to the types that branch needs
 * and performs it. The jobs cover media plumbing (audio track release, DRM and load event
 * forwarding, metrics sessions, queue setup, session teardown and key routing), UI work
 * (confirmation dialogs, chapter scrolling, surface attaching) and future chaining. The largest
 * branch runs one command from a remote-control client: it parses a JSON payload and acts through
 * the foreground activity, a state provider, the audio system or a new activity launch. Instances
 * share nothing; the shared state touched lives in static fields of other classes such as
 * ConnectServer and SharedExecutor.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

import br.com.Zenlara.tv.EscolhaActivity;
import br.com.Zenlara.tv.FastApp;
import br.com.Zenlara.tv.LoginActivity;
import br.com.Zenlara.tv.MainActivity;
import br.com.Zenlara.tv.PlayerActivity;

import java.net.URLDecoder;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * The four fields are final, so a task keeps the arguments it was built with and can be handed to
 * any executor or handler and run later; whether running one task twice is harmless depends on its
 * branch.
 */
public final class MediaTask implements Runnable {

    /**
     * Selects the branch in run(); values 0 to 20 have their own case, and any other value,
     * negative bytes included, runs the default branch.
     */
    public final byte kind;

    /**
     * First constructor argument, read into the local obj3 in run(); each branch casts it to its
     * own type, so pairing a kind with the wrong object fails with ClassCastException only when
     * the task runs.
     */
    public final Object first;

    /**
     * Second constructor argument, read into the local obj2 in run(); kind 12 ignores it.
     */
    public final Object second;

    /**
     * Third constructor argument, read into the local obj in run(); like the others it is not
     * checked when the task is built.
     */
    public final Object third;

    /**
     * Arguments map in order to first, second and third, with the kind byte last; nothing is
     * validated here, so a mismatch only shows up inside run().
     */
    public MediaTask(Object obj, Object obj2, Object obj3, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Kind 6: builds the emoji font provider from the request's context and starts loading it on
     * the given executor, reporting to the state guard. Any throwable, including the one thrown
     * when no provider exists, goes to onFailed and the executor is shut down, since no load will
     * use it; on success the executor is handed on to EmojiCompatCallback together with the guard.
     */
    private final void loadEmojiFont() {
        EmojiLoader fontRequest = (EmojiLoader) this.first;
        StateGuard metadataRepoLoader = (StateGuard) this.second;
        ThreadPoolExecutor newProviderExecutor = (ThreadPoolExecutor) this.third;
        try {
            EmojiFontHolder emojiFontProviderHelper = KtUtils.createEmojiConfig(fontRequest.context);
            if (emojiFontProviderHelper == null) {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            EmojiFontLoader fontLoader = (EmojiFontLoader) emojiFontProviderHelper.loader;
            // The executor is swapped under the loader's own lock, and before load() starts, so
            // the load sees the new executor rather than the previous one.
            synchronized (fontLoader.lock) {
                fontLoader.executor = newProviderExecutor;
            }
            emojiFontProviderHelper.loader.load(new EmojiCompatCallback(metadataRepoLoader, newProviderExecutor));
        } catch (Throwable th2) {
            metadataRepoLoader.onFailed(th2);
            newProviderExecutor.shutdown();
        }
    }

    /**
     * Kind 7: creates a playback metrics session, registers it as a listener on the player
     * controller, then stores its session id in the shared id holder. When the system service is
     * missing it logs a warning and returns without touching the controller or the holder.
     */
    private final void startMetricsSession() {
        Context appContext = (Context) this.first;
        AudioSessionHolder impl = (AudioSessionHolder) this.second;
        MetricsHolder condition = (MetricsHolder) this.third;
        MediaMetricsManager mediaMetricsManager = (MediaMetricsManager) appContext.getSystemService("media_metrics");
        // getSystemService can return null where the media metrics service does not exist, which
        // leaves createPlaybackSession null.
        MetricsListener createPlaybackSession = mediaMetricsManager == null ? null : new MetricsListener(appContext, mediaMetricsManager.createPlaybackSession());
        if (createPlaybackSession == null) {
            CoroutineBuilders.logWarning("ExoPlayerImpl", "MediaMetricsService unavailable.");
            return;
        }
        PlayerController playerController = impl.controller;
        playerController.listeners.add(createPlaybackSession);
        LogSessionId sessionId2 = createPlaybackSession.session.getSessionId();
        // The holder is updated while locked on the condition object; checkState requires that no
        // id was stored before, so running this for the same holder a second time throws
        // IllegalStateException instead of overwriting the first id.
        synchronized (condition) {
            SessionIdHolder spuRenderer = condition.idHolder;
            LogSessionId sessionId3 = (LogSessionId) spuRenderer.sessionId;
            androidx.media3.common.util.Assertions.checkState(SessionIds.isNone(sessionId3));
            spuRenderer.sessionId = sessionId2;
        }
    }

    /**
     * Dispatches on kind; each case casts the three arguments and returns, so exactly one branch
     * runs per call.
     */
    @Override
    public final void run() {
        byte kind = this.kind;
        // The locals are named against the field order: obj3 holds first, obj2 second and obj
        // third, so every branch's casts read first, second and third in that order.
        Object obj = this.third;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (kind) {
            // Kind 0: asks the session's controller for a new request and enqueues a
            // TrackRequestTask of kind 19 under code 1009, carrying the gain setting and the
            // decoder evaluation; unlike the default branch it leaves the holder's current setting
            // unchanged.
            case 0:
                TaskContext taskContext = (TaskContext) obj3;
                GainSetting gainSetting = (GainSetting) obj2;
                androidx.media3.exoplayer.DecoderReuseEvaluation o = (androidx.media3.exoplayer.DecoderReuseEvaluation) obj;
                Session session = taskContext.session;
                PlayerController playerController = session.holder.controller;
                TrackRequest trackRequest$PlayerRequest$Builder = playerController.newRequest();
                playerController.enqueue(trackRequest$PlayerRequest$Builder, 1009, new TrackRequestTask(trackRequest$PlayerRequest$Builder, gainSetting, o, (byte) 19));
                return;
            case 1:
                // Kind 1: flushes and releases an audio track; the finally block notifies the
                // messenger and releases one reference on the shared executor, so both happen even
                // when flush or release throws.
                AudioTrack audioTrack = (AudioTrack) obj3;
                Handler handler = (Handler) obj2;
                ThreadMessenger threadMessenger = (ThreadMessenger) obj;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // A handler whose looper thread has died cannot run the posted task, so the
                    // notification is skipped then; the reference count below is still
                    // decremented.
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.post(new TaskDispatcher(threadMessenger, (byte) 5));
                    }
                    // The counter and the executor field are static and shared by every track, so
                    // they are changed here only under SharedExecutor.lock.
                    synchronized (SharedExecutor.lock) {
                        // The shared executor is shut down once the last track is released
                        if (--SharedExecutor.activeCount == 0) {
                            ExecutorService executor = SharedExecutor.executor;
                            executor.shutdown();
                            SharedExecutor.executor = null;
                        }
                    }
                }
                return;
            case 2: {
                // Kind 2: first holds the command name, second its JSON payload and third the
                // client connection; unknown names, and names whose hash matches a case but fail
                // equals(), return without doing anything.
                String s = (String) obj3;
                JSONObject r = (JSONObject) obj2;
                ClientConnection2 clientConnection2 = (ClientConnection2) obj;
                Activity activity = FastApp.currentActivity;
                Context context = activity;
                // The foreground activity serves as the state provider when it implements
                // StateProvider; otherwise the server's registered provider is taken, which may
                // also be null, and most commands then fall back to system calls or activity
                // launches.
                StateProvider stateProvider = context instanceof StateProvider ? (StateProvider) context : null;
                if (stateProvider == null) {
                    boolean running = ConnectServer.running;
                    stateProvider = ConnectServer.playerStateProvider;
                }
                // Switch on the string hash, with equals() confirming the name; playMedia and
                // playVod break out to the shared playback code after the switch, while every
                // other command returns inside it.
                switch (s.hashCode()) {
                    case -1894591216:
                        if (!s.equals("playMedia")) {
                            return;
                        }
                        break;
                    case -1891923166:
                        // playPause is ignored when there is no state provider.
                        if (s.equals("playPause") && stateProvider != null) {
                            stateProvider.togglePlayPause();
                            return;
                        }
                        return;
                    case -1851612408: {
                        if (!s.equals("phoneAudio")) {
                            return;
                        }
                        // Only clients that have identified themselves can report phone audio;
                        // entries are keyed by client id, so a repeated report replaces the
                        // earlier one, and src defaults to none.
                        String str8 = clientConnection2.clientId;
                        if (str8 == null) {
                            return;
                        }
                        String optString8 = r.optString("src", "none");
                        ConcurrentHashMap phoneSessions = ConnectServer.phoneSessions;
                        phoneSessions.put(str8, new PhoneAudioStatus(str8, clientConnection2.deviceName, Objects.requireNonNull(optString8)));
                        if (stateProvider != null) {
                            // The provider receives a list of every phone session in the map, not
                            // only the entry just stored.
                            Collection values = phoneSessions.values();
                            stateProvider.setPhoneAudios(CollectionUtils.toList(values));
                        }
                        // Publishing happens whether or not a provider exists, so connected
                        // clients learn the new state either way.
                        ConnectServer.publishState();
                        return;
                    }
                    case -981901708: {
                        if (!s.equals("tvAudio")) {
                            return;
                        }
                        // src defaults to 0 and is stored in the server's static field before the
                        // provider is told, so the published state carries it even without a
                        // provider.
                        String optString9 = r.optString("src", "0");
                        boolean running = ConnectServer.running;
                        ConnectServer.tvAudioVolume = optString9;
                        if (stateProvider != null) {
                            stateProvider.setTvAudio(optString9);
                        }
                        ConnectServer.publishState();
                        return;
                    }
                    case -810883302: {
                        if (!s.equals("volume")) {
                            return;
                        }
                        // Each optional field is boxed only when present, so the provider can tell
                        // a missing value from zero or false.
                        Integer valueOf6 = r.has("delta") ? Integer.valueOf(r.optInt("delta")) : null;
                        Float valueOf7 = r.has("set") ? Float.valueOf((float) r.optDouble("set")) : null;
                        Boolean valueOf8 = r.has("mute") ? Boolean.valueOf(r.optBoolean("mute")) : null;
                        if (stateProvider != null) {
                            stateProvider.setVolume(valueOf6, valueOf7, valueOf8);
                            return;
                        }
                        // Without a provider the system audio manager is driven directly; only one
                        // of delta, set and mute is applied, checked in that order.
                        Object systemService = clientConnection2.context.getSystemService("audio");
                        AudioManager audioManager = systemService instanceof AudioManager ? (AudioManager) systemService : null;
                        if (audioManager != null) {
                            if (valueOf6 != null) {
                                // Only the sign of delta matters and the volume moves one step:
                                // delta 5 raises it one step, while delta -3 or 0 lowers it one
                                // step, because 0 is not above zero.
                                int direction = valueOf6.intValue() > 0 ? 1 : -1;
                                audioManager.adjustStreamVolume(3, direction, 1);
                            } else if (valueOf7 != null) {
                                // set is a fraction of the stream maximum, truncated then clamped:
                                // with a maximum of 15, set 0.5 gives 7, set 1.8 gives 27 clamped
                                // to 15, and a negative value clamps to 0.
                                int maxVolume = audioManager.getStreamMaxVolume(3);
                                audioManager.setStreamVolume(3, RangesKt.coerceIn((int) (valueOf7.floatValue() * maxVolume), 0, maxVolume), 1);
                            } else if (valueOf8 != null) {
                                // The mute flag picks between two fixed adjustment values instead
                                // of a one-step direction.
                                int i = valueOf8.booleanValue() ? -100 : 100;
                                audioManager.adjustStreamVolume(3, i, 1);
                            }
                        }
                        // Reached only on the fallback path; when a provider exists the earlier
                        // return skips publishing.
                        ConnectServer.publishState();
                        return;
                    }
                    case -493582089:
                        if (!s.equals("playVod")) {
                            return;
                        }
                        break;
                    case 106079: {
                        if (!s.equals("key")) {
                            return;
                        }
                        // org.json's optString returns an empty string for a missing code, which
                        // matches no case below and leaves keyCode at 0.
                        String optString10 = r.optString("code");
                        // Maps the remote's key names to Android key codes
                        int keyCode = 0;
                        if (optString10 != null) {
                            switch (optString10) {
                                case "0":
                                    keyCode = 7;
                                    break;
                                case "1":
                                    keyCode = 8;
                                    break;
                                case "2":
                                    keyCode = 9;
                                    break;
                                case "3":
                                    keyCode = 10;
                                    break;
                                case "4":
                                    keyCode = 11;
                                    break;
                                case "5":
                                    keyCode = 12;
                                    break;
                                case "6":
                                    keyCode = 13;
                                    break;
                                case "7":
                                    keyCode = 14;
                                    break;
                                case "8":
                                    keyCode = 15;
                                    break;
                                case "9":
                                    keyCode = 16;
                                    break;
                                case "OK":
                                    keyCode = 23;
                                    break;
                                case "UP":
                                    keyCode = 19;
                                    break;
                                case "DEL":
                                    keyCode = 67;
                                    break;
                                case "BACK":
                                    keyCode = 4;
                                    break;
                                case "DOWN":
                                    keyCode = 20;
                                    break;
                                case "HOME":
                                    keyCode = 3;
                                    break;
                                case "LEFT":
                                    keyCode = 21;
                                    break;
                                case "MENU":
                                    keyCode = 82;
                                    break;
                                case "CH_UP":
                                    keyCode = 166;
                                    break;
                                case "CLEAR":
                                    keyCode = 28;
                                    break;
                                case "RIGHT":
                                    keyCode = 22;
                                    break;
                                case "CH_DOWN":
                                    keyCode = 167;
                                    break;
                                default:
                                    break;
                            }
                        }
                        // HOME is handled by name rather than by key code: it launches
                        // EscolhaActivity instead of being dispatched as a key.
                        if (KtUtils.areEqual(optString10, "HOME")) {
                            // With no foreground activity the connection's context is used for the
                            // sign-in check and the launch.
                            if (context == null) {
                                context = clientConnection2.context;
                            }
                            // Nobody signed in, or an expired subscription: the sign-in screen opens instead.
                            if (!LoginActivity.requireSignIn(context)) {
                                return;
                            }
                            // When EscolhaActivity is already the foreground activity nothing is
                            // launched.
                            if (!(context instanceof EscolhaActivity)) {
                                Intent intent = new Intent(context, (Class<?>) EscolhaActivity.class);
                                intent.setFlags(335544320);
                                context.startActivity(intent);
                            }
                            return;
                        }
                        // Unmapped codes stay at 0 and are dropped. A showing dialog takes the key
                        // first: the track menu dialog, then the fallback dialog, each only while
                        // isShowing() returns true.
                        if (keyCode != 0) {
                            Dialog dialog = TrackMenu.currentDialog;
                            if (dialog != null && !dialog.isShowing()) {
                                dialog = null;
                            }
                            if (dialog == null) {
                                Dialog dialog2 = CommonUtil.fallbackDialog;
                                if (dialog2 != null && !dialog2.isShowing()) {
                                    dialog2 = null;
                                }
                                dialog = dialog2;
                            }
                            if (dialog != null) {
                                // With no foreground activity the dialog's owner activity is used,
                                // and it may itself be null.
                                if (context == null) {
                                    activity = dialog.getOwnerActivity();
                                    context = activity;
                                }
                                DialogKeyForwarder key = new DialogKeyForwarder(keyCode, dialog, (byte) 0);
                                // The forwarder must run on the UI thread: through the activity
                                // when one exists, otherwise through a handler on the main looper.
                                if (context != null) {
                                    activity.runOnUiThread(key);
                                    return;
                                }
                                new Handler(Looper.getMainLooper()).post(key);
                                return;
                            }
                            // Without a dialog the provider gets the key first; synthetic key
                            // events go to the activity only when the provider is absent or
                            // returns false, and an activity exists.
                            if ((stateProvider != null ? !stateProvider.handleKey(keyCode) : true) && context != null) {
                                // A down event and an up event ten milliseconds later share the
                                // same uptime base and are dispatched in that order; only the down
                                // event's result decides whether focus is then moved by hand.
                                long uptimeMillis = SystemClock.uptimeMillis();
                                KeyEvent keyEvent = new KeyEvent(uptimeMillis, uptimeMillis, 0, keyCode, 0);
                                KeyEvent keyEvent2 = new KeyEvent(uptimeMillis, uptimeMillis + 10L, 1, keyCode, 0);
                                boolean dispatchKeyEvent = activity.dispatchKeyEvent(keyEvent);
                                activity.dispatchKeyEvent(keyEvent2);
                                if (!dispatchKeyEvent) {
                                    // Unhandled arrow keys move the focus directly
                                    int direction;
                                    // The four arrow keys map to focus direction values; any other
                                    // key leaves direction at 0, so nothing moves.
                                    switch (keyCode) {
                                        case 19:
                                            direction = 33;
                                            break;
                                        case 20:
                                            direction = 130;
                                            break;
                                        case 21:
                                            direction = 17;
                                            break;
                                        case 22:
                                            direction = 66;
                                            break;
                                        default:
                                            direction = 0;
                                            break;
                                    }
                                    if (direction != 0) {
                                        Window window2 = activity.getWindow();
                                        View decorView = window2 != null ? window2.getDecorView() : null;
                                        ViewGroup viewGroup = decorView instanceof ViewGroup ? (ViewGroup) decorView : null;
                                        // Current focus comes from the activity, or from the decor
                                        // view when the activity reports none; the focused view's
                                        // own focusSearch is tried first, and FocusFinder over the
                                        // whole decor view is the fallback, which also covers a
                                        // null current focus.
                                        View currentFocus = activity.getCurrentFocus();
                                        if (currentFocus == null && viewGroup != null) {
                                            currentFocus = viewGroup.findFocus();
                                        }
                                        View findNextFocus = currentFocus == null ? null : currentFocus.focusSearch(direction);
                                        if (findNextFocus == null && viewGroup != null) {
                                            findNextFocus = FocusFinder.getInstance().findNextFocus(viewGroup, currentFocus, direction);
                                        }
                                        if (findNextFocus != null) {
                                            findNextFocus.requestFocus(direction);
                                        }
                                    }
                                }
                            }
                        }
                        return;
                    }
                    case 3526264: {
                        if (!s.equals("seek")) {
                            return;
                        }
                        // ms defaults to -1 when absent and delta is null unless present; both go
                        // to the provider, which decides which one applies, and without a provider
                        // the seek is dropped.
                        long optLong = r.optLong("ms", -1L);
                        Long valueOf9 = r.has("delta") ? Long.valueOf(r.optLong("delta")) : null;
                        if (stateProvider != null) {
                            stateProvider.seek(optLong, valueOf9);
                        }
                        return;
                    }
                    case 3545755:
                        if (s.equals("sync")) {
                            ConnectServer.publishState();
                            return;
                        }
                        return;
                    case 3556653: {
                        if (!s.equals("text")) {
                            return;
                        }
                        // value defaults to an empty string; the text goes to the server's
                        // controller when one is set, otherwise to the provider, and with neither
                        // it is dropped.
                        String optString11 = r.optString("value", "");
                        boolean running = ConnectServer.running;
                        Controller controller = ConnectServer.controller;
                        if (controller != null) {
                            controller.typeText(optString11);
                            return;
                        }
                        if (stateProvider != null) {
                            stateProvider.sendText(optString11);
                        }
                        return;
                    }
                    case 3571704: {
                        if (!s.equals("tune")) {
                            return;
                        }
                        // channel goes to the provider with an optional screen index; without a
                        // provider MainActivity is started with the channel as an extra, after the
                        // sign-in check.
                        String optString12 = r.optString("channel");
                        Integer valueOf10 = r.has("screen") ? Integer.valueOf(r.optInt("screen")) : null;
                        if (stateProvider != null) {
                            stateProvider.tune(optString12, valueOf10);
                            return;
                        }
                        if (context == null) {
                            context = clientConnection2.context;
                        }
                        // Nobody signed in, or an expired subscription: the sign-in screen opens instead.
                        if (!LoginActivity.requireSignIn(context)) {
                            return;
                        }
                        Intent intent2 = new Intent(context, (Class<?>) MainActivity.class);
                        intent2.putExtra("br.com.Zenlara.tv.CANAL", optString12);
                        intent2.setFlags(805306368);
                        context.startActivity(intent2);
                        return;
                    }
                    case 97615350: {
                        if (!s.equals("fonte")) {
                            return;
                        }
                        // delta defaults to 1 when absent; without a provider the command is
                        // ignored.
                        int optInt = r.optInt("delta", 1);
                        if (stateProvider != null) {
                            stateProvider.changeSource(optInt);
                        }
                        return;
                    }
                    case 104256825: {
                        if (!s.equals("multi")) {
                            return;
                        }
                        // on defaults to false; without a provider MainActivity is started with
                        // EXTRA_MULTI after the sign-in check, with the same flags the tune
                        // command uses.
                        boolean optBoolean = r.optBoolean("on", false);
                        if (stateProvider != null) {
                            stateProvider.setMulti(optBoolean);
                            return;
                        }
                        if (context == null) {
                            context = clientConnection2.context;
                        }
                        // Nobody signed in, or an expired subscription: the sign-in screen opens instead.
                        if (!LoginActivity.requireSignIn(context)) {
                            return;
                        }
                        Intent intent3 = new Intent(context, (Class<?>) MainActivity.class);
                        intent3.putExtra("EXTRA_MULTI", optBoolean);
                        intent3.setFlags(805306368);
                        context.startActivity(intent3);
                        return;
                    }
                    case 1409568530: {
                        if (!s.equals("activeScreen")) {
                            return;
                        }
                        // idx defaults to 0 and the command is ignored without a provider.
                        int optInt2 = r.optInt("idx", 0);
                        if (stateProvider != null) {
                            stateProvider.setActiveScreen(optInt2);
                        }
                        return;
                    }
                    case 1965583067:
                        // getState, like sync, only republishes the current state to clients.
                        if (s.equals("getState")) {
                            ConnectServer.publishState();
                            return;
                        }
                        return;
                    default:
                        return;
                }
                // playMedia and playVod
                String mediaKey = r.optString("key");
                // Blank url, title, letter and year become null, so the fallbacks below can
                // replace them.
                String optString = r.optString("url");
                String url = !StringUtils.isBlank(optString) ? optString : null;
                String optString2 = r.optString("title");
                String optString3 = StringUtils.isBlank(optString2) ? null : optString2;
                String optString4 = r.optString("letter");
                String optString5 = StringUtils.isBlank(optString4) ? null : optString4;
                String optString6 = r.optString("year");
                String optString7 = StringUtils.isBlank(optString6) ? null : optString6;
                Boolean valueOf = r.has("isSeries") ? Boolean.valueOf(r.optBoolean("isSeries")) : null;
                Integer valueOf2 = r.has("temporada") ? Integer.valueOf(r.optInt("temporada")) : null;
                Integer valueOf3 = r.has("episodio") ? Integer.valueOf(r.optInt("episodio")) : null;
                if (r.has("fonte")) {
                    r.optInt("fonte");
                }
                // startTime is kept only when present and passed unchanged to the loader.
                Long valueOf4 = r.has("startTime") ? Long.valueOf(r.optLong("startTime")) : null;
                Context context7 = clientConnection2.context;
                Boolean seriesFromKey;
                String letterFromKey;
                String titleFromKey;
                String yearFromKey;
                // Keys of the form "Fast|<s>|<letter>|<title>|<year>" carry URL-encoded metadata
                if (StringMatcher.startsWith(mediaKey, "Fast|", false)) {
                    // The key is split on '|' with a limit of 6; segment 1 equal to "s" marks a
                    // series, and segments 2 to 4 are URL-decoded separately, so one undecodable
                    // segment becomes null without losing the others. Example:
                    // "Fast|s|A|My%20Show|2020" yields series true, letter "A", title "My Show"
                    // and year "2020".
                    List h = StringUtils.split(mediaKey, new String[]{"|"}, 6);
                    seriesFromKey = h.size() > 1 ? Boolean.valueOf(KtUtils.areEqual(h.get(1), "s")) : null;
                    letterFromKey = null;
                    if (h.size() > 2) {
                        try {
                            letterFromKey = URLDecoder.decode((String) h.get(2), "UTF-8");
                        } catch (Throwable e) {
                            letterFromKey = null;
                        }
                    }
                    titleFromKey = null;
                    if (h.size() > 3) {
                        try {
                            titleFromKey = URLDecoder.decode((String) h.get(3), "UTF-8");
                        } catch (Throwable e) {
                            titleFromKey = null;
                        }
                    }
                    yearFromKey = null;
                    if (h.size() > 4) {
                        try {
                            yearFromKey = URLDecoder.decode((String) h.get(4), "UTF-8");
                        } catch (Throwable e) {
                            yearFromKey = null;
                        }
                    }
                } else {
                    seriesFromKey = null;
                    letterFromKey = null;
                    titleFromKey = null;
                    yearFromKey = null;
                }
                String str5;
                // Title precedence: the JSON title, then the key's title, then the fixed label for
                // Fast keys or a blank key, and otherwise the raw key itself.
                if (optString3 != null) {
                    str5 = optString3;
                } else if (titleFromKey != null) {
                    str5 = titleFromKey;
                } else if (StringMatcher.startsWith(mediaKey, "Fast|", false) || StringUtils.isBlank(mediaKey)) {
                    str5 = "Vídeo";
                } else {
                    str5 = mediaKey;
                }
                if (optString5 == null) {
                    optString5 = letterFromKey;
                }
                // Letter and year fall back to the key's values and end as empty strings, never
                // null.
                String str6 = optString5 == null ? "" : optString5;
                if (optString7 == null) {
                    optString7 = yearFromKey;
                }
                String str7 = optString7 == null ? "" : optString7;
                // Series precedence: JSON isSeries, then the key's segment 1, then a season number
                // above zero; with none of these present the result is false.
                boolean z = valueOf != null ? valueOf.booleanValue() : seriesFromKey != null ? seriesFromKey.booleanValue() : (valueOf2 == null ? 0 : valueOf2.intValue()) > 0;
                // The foreground activity is read again here, with the connection's context as the
                // fallback for both the sign-in check and the launch.
                Activity stateProvider2 = FastApp.currentActivity;
                Context launchContext = stateProvider2 != null ? stateProvider2 : context7;
                if (!LoginActivity.requireSignIn(launchContext)) {
                    return;
                }
                // The loader runs in a coroutine on the main dispatcher, so its work continues
                // after this branch returns.
                CoroutineBuilders.launch(CoroutineBuilders.scope(Dispatchers.Main), null, new PosterItemLoader(launchContext, str5, z, str7, str6, valueOf2, valueOf3, url, valueOf4, null), 3);
                return;
            }
            case 3:
                // Kind 3: posts a ClientConnection built from the source and target to the
                // session's handler through AppConstants.postOrRun.
                Source source = (Source) obj3;
                SessionImpl sessionImpl = (SessionImpl) obj2;
                Target target = (Target) obj;
                AppConstants.postOrRun(sessionImpl.handler, new ClientConnection(source, target, (byte) 10));
                return;
            case 4:
                // Kind 4: forwards an error to the DRM listener, tagged with the dispatcher's
                // window index and media id.
                DrmEventDispatcher drmEventDispatcher = (DrmEventDispatcher) obj3;
                DrmEventListener drmEventListener2 = (DrmEventListener) obj2;
                Exception exc = (Exception) obj;
                drmEventListener2.onError(drmEventDispatcher.windowIndex, drmEventDispatcher.mediaId, exc);
                return;
            case 5:
                // Kind 5: forwards load data to the DRM listener, tagged with the dispatcher's
                // window index and media id.
                DrmEventDispatcher drmEventDispatcher2 = (DrmEventDispatcher) obj3;
                DrmEventListener drmEvent = (DrmEventListener) obj2;
                androidx.media3.exoplayer.source.MediaLoadData loadData = (androidx.media3.exoplayer.source.MediaLoadData) obj;
                drmEvent.onLoaded(drmEventDispatcher2.windowIndex, drmEventDispatcher2.mediaId, loadData);
                return;
            case 6:
                loadEmojiFont();
                return;
            case 7:
                startMetricsSession();
                return;
            case 8:
                // Kind 8: shows a confirmation dialog whose message is formatted with the given
                // string; the two buttons and cancelling each report to the callback through their
                // own listener tag. If building or showing the dialog throws, the callback gets
                // true, so the caller carries on as if confirmed.
                Context context6 = (Context) obj3;
                String volumeDelta = (String) obj2;
                ResultCallback3 volumeBaseDb = (ResultCallback3) obj;
                try {
                    AlertDialog dialog3 = new AlertDialog.Builder(context6).setTitle(2131820632).setMessage(context6.getString(2131820631, volumeDelta)).setPositiveButton(2131820635, new DialogClickListener(volumeBaseDb, (byte) 2)).setNegativeButton(2131820636, new DialogClickListener(volumeBaseDb, (byte) 3)).setOnCancelListener(new DialogAdapterInfo(volumeBaseDb, (byte) 1)).create();
                    dialog3.show();
                    // A dialog button is focused right after show() so a remote's OK key acts on
                    // it at once; getButton can return null, hence the check.
                    View button = dialog3.getButton(-1);
                    if (button != null) {
                        button.requestFocus();
                    }
                } catch (Exception unused2) {
                    volumeBaseDb.invoke(Boolean.TRUE);
                }
                return;
            case 9:
                // Kind 9: fills the controller's queue tracker from the source's media ids, then
                // starts it at the clock's current time.
                PlayerController playerRequest = (PlayerController) obj3;
                RequestSource requestSource = (RequestSource) obj2;
                Key key = (Key) obj;
                PlayerController playerController4 = playerRequest;
                List b4 = requestSource.mediaIds();
                QueueTracker streams$Builder = playerController4.queueTracker;
                Clock clock = playerController4.clock;
                streams$Builder.items = Listener.fromList(b4);
                // first and last are set only for a non-empty list, so an empty list keeps the
                // previous ends while its items still replace the old ones.
                if (!b4.isEmpty()) {
                    streams$Builder.first = (Key) b4.get(0);
                    streams$Builder.last = key;
                }
                // The current entry is built only when none exists, so running this again keeps
                // the existing current entry.
                if (((Key) streams$Builder.current) == null) {
                    streams$Builder.current = QueueTracker.create(clock, (Listener) streams$Builder.items, (Key) streams$Builder.first, (PeriodInfo) streams$Builder.periodHolder);
                }
                streams$Builder.start(clock.now());
                return;
            case 10:
                // Kind 10: tears down a session; the pending handle, if any, is cancelled on every
                // run.
                SessionImpl sessionImpl2 = (SessionImpl) obj3;
                AtomicBoolean atomicBoolean = (AtomicBoolean) obj2;
                CountDownLatch countDownLatch = (CountDownLatch) obj;
                PendingHandle pendingHandle = sessionImpl2.pendingHandle;
                if (pendingHandle != null) {
                    sessionImpl2.manager.cancel(pendingHandle);
                }
                // The shared flag lets stop and close happen once, even when several tasks holding
                // the same flag run.
                if (atomicBoolean.compareAndSet(false, true)) {
                    sessionImpl2.eventQueue.stop();
                    sessionImpl2.loader.close();
                }
                // Counted down after the cleanup, so a thread waiting on the latch resumes only
                // once this work has finished.
                countDownLatch.countDown();
                return;
            case 11:
                // Kind 11: dispatches the key event directly when the session can handle the
                // controller; otherwise it posts a KeyPostTask to the event queue with the
                // controller's package identity.
                SafeHandler playAllowedTask = (SafeHandler) obj3;
                ControllerInfo controlPacket = (ControllerInfo) obj2;
                KeyEvent data = (KeyEvent) obj;
                SessionImpl sessionImpl4 = playAllowedTask.session;
                if (sessionImpl4.canHandle(controlPacket)) {
                    sessionImpl4.dispatchKey(data, false, false);
                } else {
                    EventQueue eventQueue = sessionImpl4.eventQueue;
                    PackageIdentity packageInfo = controlPacket.packageIdentity;
                    eventQueue.post(1, new KeyPostTask(eventQueue, (byte) 6), packageInfo, true);
                }
                // The pending field is cleared after either path.
                playAllowedTask.pending = null;
                return;
            case 12:
                // Kind 12: prepares the session and attaches the pending action, but only while
                // the session is not released; the second argument is unused.
                SessionImpl sessionImpl5 = (SessionImpl) obj3;
                PendingAction pendingAction = (PendingAction) obj;
                if (!sessionImpl5.isReleased()) {
                    sessionImpl5.prepare();
                    SessionActions.attach(sessionImpl5.manager, pendingAction);
                }
                return;
            case 13:
                // Kind 13: forwards load data to the owner's delegate, taking the Integer and the
                // Key from the pair's two halves.
                TrackCoordinator trackCoordinator = (TrackCoordinator) obj3;
                Pair groupRef = (Pair) obj2;
                androidx.media3.exoplayer.source.MediaLoadData loadData2 = (androidx.media3.exoplayer.source.MediaLoadData) obj;
                trackCoordinator.owner.delegate.onLoaded((Integer) groupRef.first, (Key) groupRef.second, loadData2);
                return;
            case 14:
                // Kind 14: forwards an error to the owner's delegate, taking the Integer and the
                // Key from the pair's two halves.
                TrackCoordinator trackCoordinator2 = (TrackCoordinator) obj3;
                Pair fmt2 = (Pair) obj2;
                Exception error = (Exception) obj;
                trackCoordinator2.owner.delegate.onError((Integer) fmt2.first, (Key) fmt2.second, error);
                return;
            case 15:
                // Kind 15: scrolls the list to the given episode; an episode missing from chapters
                // gives indexOf -1, which is turned into 0, so the list scrolls to the top
                // instead.
                ChapterAdapter selector = (ChapterAdapter) obj3;
                Episode timeRange = (Episode) obj2;
                RecyclerView v2 = (RecyclerView) obj;
                int indexOf = selector.chapters.indexOf(timeRange);
                if (indexOf < 0) {
                    indexOf = 0;
                }
                CommonUtil.scrollTo(indexOf, 4, selector, v2);
                return;
            case 16:
                // Kind 16: publishes a Subscriber wrapping the observer and the source's value; a
                // null value throws NullPointerException before anything is published.
                Source2 source2 = (Source2) obj3;
                Publisher previousNotFinished = (Publisher) obj2;
                Observer observer = (Observer) obj;
                previousNotFinished.publish(new Subscriber(observer, Objects.requireNonNull(source2.value)));
                return;
            case 17:
                // Kind 17: the same confirmation dialog as kind 8, shown from a PlayerActivity
                // with the channel id in the message and its own listener tags; a failure likewise
                // reports true.
                Context context8 = (PlayerActivity) obj3;
                String channelId2 = (String) obj2;
                ResultCallback3 alwaysContinue2 = (ResultCallback3) obj;
                try {
                    AlertDialog dialog7 = new AlertDialog.Builder(context8).setTitle(2131820632).setMessage(context8.getString(2131820631, channelId2)).setPositiveButton(2131820635, new DialogClickListener(alwaysContinue2, (byte) 4)).setNegativeButton(2131820636, new DialogClickListener(alwaysContinue2, (byte) 5)).setOnCancelListener(new DialogAdapterInfo(alwaysContinue2, (byte) 2)).create();
                    dialog7.show();
                    View button3 = dialog7.getButton(-1);
                    if (button3 != null) {
                        button3.requestFocus();
                    }
                } catch (Exception unused7) {
                    alwaysContinue2.invoke(Boolean.TRUE);
                }
                return;
            // Kind 18: attaches the surface view through the attacher, passing along the
            // dispatcher.
            case 18:
                ((SurfaceAttacher) obj3).attach((SurfaceView) obj2, (TaskDispatcher) obj);
                return;
            case 19:
                // Kind 19: completes the placeholder from an already finished future, applying the
                // transform to its result.
                ValueSupplier lazyValue = (ValueSupplier) obj3;
                LazyValue o3 = (PlaceholderFrame) obj2;
                com.google.common.base.Function transform = (com.google.common.base.Function) obj;
                try {
                    // Guava's getDone does not block; it returns the result or throws the future's
                    // cancellation or failure, and the outer catches map each onto the
                    // placeholder. Exceptions thrown by transform are caught by the inner try, so
                    // they never reach the outer catches.
                    Object composedMacroLens = com.google.common.util.concurrent.Futures.getDone(lazyValue);
                    try {
                        o3.set(transform.apply(composedMacroLens));
                        return;
                    } catch (Throwable th7) {
                        o3.setError(th7);
                        return;
                    }
                } catch (CancellationException unused8) {
                    // A cancelled source cancels the placeholder, with false passed to cancel.
                    o3.cancel(false);
                    return;
                } catch (ExecutionException e) {
                    // The failure is unwrapped to its cause; an ExecutionException with no cause
                    // is stored as it is.
                    Throwable cause = e.getCause();
                    if (cause == null) {
                        cause = e;
                    }
                    o3.setError(cause);
                    return;
                } catch (RuntimeException e2) {
                    o3.setError(e2);
                    return;
                } catch (Error e3) {
                    o3.setError(e3);
                    return;
                }
            case 20:
                // Kind 20: runs the connection and completes the placeholder with the listener,
                // unless the placeholder's future is already Cancelled; anything thrown by either
                // step is stored as its error.
                LazyValue uribuilder = (PlaceholderFrame) obj3;
                ClientConnection clientConnection = (ClientConnection) obj2;
                Listener3 imageOutputId2 = (Listener3) obj;
                try {
                    if (!(uribuilder.future instanceof Cancelled)) {
                        clientConnection.run();
                        uribuilder.complete(imageOutputId2);
                    }
                } catch (Throwable th8) {
                    uribuilder.setError(th8);
                }
                return;
            default:
                // Kind values outside 0 to 20: stores the gain setting as the holder's current
                // setting, then enqueues a TrackRequestTask of kind 17 under code 1017.
                TaskContext taskContext2 = (TaskContext) obj3;
                GainSetting d0 = (GainSetting) obj2;
                androidx.media3.exoplayer.DecoderReuseEvaluation s3 = (androidx.media3.exoplayer.DecoderReuseEvaluation) obj;
                Session session3 = taskContext2.session;
                AudioSessionHolder rendererCapabilitiesHelper = session3.holder;
                rendererCapabilitiesHelper.currentSetting = d0;
                PlayerController playerController5 = rendererCapabilitiesHelper.controller;
                TrackRequest trackRequest = playerController5.newRequest();
                playerController5.enqueue(trackRequest, 1017, new TrackRequestTask(trackRequest, d0, s3, (byte) 17));
                return;
        }
    }
}
