/*
 * Runs one of several recurring jobs, chosen by the mode byte fixed at construction. Mode 0 and
 * mode 3 do nothing. Mode 2 loads EmojiCompat inside a trace section. Mode 4 ticks PingScheduler
 * every 30 000 ms, and any other mode except 1 sends states at PingScheduler.interval. Mode 1
 * pushes screen positions to authenticated clients once a second while ConnectServer is running.
 * The repeating modes repost this same instance to a handler, so the instance is the loop.
 */
package unnamed;

import android.app.Activity;
import android.os.Trace;

import br.com.Zenlara.tv.FastApp;

import java.lang.reflect.Method;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.Result.Failure;

public final class BackgroundTask implements Runnable {
    public final byte mode;

    public BackgroundTask(byte mode) {
        this.mode = mode;
    }

    /**
     * Both arguments are ignored and the mode is 0, so run() on an instance built this way returns
     * at once.
     */
    public BackgroundTask(ControllerHolder holder, int flags) {
        this.mode = 0;
    }

    private final void clearState() {
    }

    private final void resetState() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte mode = this.mode;
        if (mode == 0) {
            return;
        }
        // Every mode other than 1 is handled in this block; mode 1 falls through to the position
        // broadcast below.
        if (mode != 1) {
            if (mode == 2) {
                try {
                    Method method = MethodCache.method;
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // EmojiCompat.get() throws when no instance is configured, so the check guards
                    // the load call.
                    if (androidx.emoji2.text.EmojiCompat.isConfigured()) {
                        androidx.emoji2.text.EmojiCompat.get().load();
                    }
                    return;
                } finally {
                    Trace.endSection();
                }
            }
            if (mode == 4) {
                PingScheduler.tick();
                // Reposting the same instance keeps the tick going every 30 000 ms; this method
                // has no stop condition.
                PingScheduler.handler.postDelayed(this, 30000L);
                return;
            } else {
                if (mode == 3) {
                    return;
                }
                // Every mode outside 0 to 4 reaches here. The delay is read from
                // PingScheduler.interval again on each run.
                PingScheduler.sendStates();
                PingScheduler.handler.postDelayed(this, PingScheduler.interval);
                return;
            }
        }
        // The loop ends as soon as ConnectServer.running is false, because this run then returns
        // without reposting.
        if (ConnectServer.running) {
            if (ConnectServer.hasPhoneAudio() && !ConnectServer.clientListeners.isEmpty()) {
                Object result;
                try {
                    Activity activity = FastApp.currentActivity;
                    // The current activity supplies screens if it implements StateProvider.
                    // Otherwise the server's player provider is used, and with neither the result
                    // is null.
                    StateProvider stateProvider = activity instanceof StateProvider ? (StateProvider) activity : null;
                    if (stateProvider == null) {
                        stateProvider = ConnectServer.playerStateProvider;
                    }
                    result = stateProvider != null ? stateProvider.getScreens() : null;
                } catch (Throwable th) {
                    // A throwable from getScreens() becomes a Failure, so the cast below yields
                    // null instead of propagating.
                    result = new Failure(th);
                }
                JSONArray screens = (JSONArray) (result instanceof Failure ? null : result);
                if (screens != null && screens.length() > 0) {
                    String message;
                    try {
                        // The message is serialized once, for example {"t":"pos","wall":<epoch
                        // millis>,"screens":[...]}, and the same string goes to every
                        // authenticated client.
                        JSONObject payload = new JSONObject().put("t", "pos").put("wall", System.currentTimeMillis()).put("screens", screens);
                        message = payload.toString();
                    } catch (JSONException e) {
                        // JSONException is checked, so sneakyThrow rethrows it unwrapped.
                        throw sneakyThrow(e);
                    }
                    Iterator it = ConnectServer.clientListeners.iterator();
                    while (it.hasNext()) {
                        ClientConnection2 next = (ClientConnection2) it.next();
                        if (next.authenticated) {
                            next.send(message);
                        }
                    }
                }
            }
            // The run is reposted even when nothing was sent, so polling continues at 1000 ms.
            ConnectServer.mainHandler.postDelayed(this, 1000L);
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable is thrown as is. The declared
        // return value is never produced.
        throw (T) thrown;
    }
}
