package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.json.JSONObject;

/**
 * Simultaneous-screen control (the account's screen limit). A screen may play only while
 * {@link #unlocked}: {@link #requestAccess} reads the user's record on the screens store, drops
 * screens not refreshed for 45 s, and registers this device when fewer other screens than the
 * limit are active; otherwise it asks whether to watch here (which ends the other screens).
 * While registered, FirebaseStatusUpdater.statusLoop refreshes the entry every 15 s and ends
 * the session (UiRunnable 3) once the entry is gone from the server. {@link #release} gives the
 * screen back.
 */
public final class AppAnalytics {
    /** Screen records: {@code usuarios/<user>.json} with {@code telasAtivas/<id>}. */
    private static final String SCREENS_BASE = "https://screens-db.example/usuarios/";
    /** The status loop writes to this host (FirebaseStatusUpdater). */
    private static final String STATUS_BASE = "https://your-project-id-default-rtdb.firebaseio.com/usuarios/";
    /**
     * The charset is set so the JSON body is sent as UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Results of the worker threads are posted back to the UI thread through this handler.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The HTTP client of the screen calls (8 s connect, 6 s read/write). */
    public static final Logger httpClientLazy = new Logger(new ConfigProvider((byte) 18));
    /** The same client as a real OkHttpClient, for the Kotlin status loop. */
    public static final OkHttpClient httpClient = ((HttpClient) httpClientLazy.getValue()).real;

    /** True while this device holds a registered screen; tuning goes straight through then. */
    public static volatile boolean unlocked;
    /** True while the status loop should keep the screen entry alive. */
    public static volatile boolean sessionActive;
    /** The channel (title) being watched; sent with each status update. */
    public static volatile String lastChannel = "";

    /**
     * The session fields below are read and written only while holding the AppAnalytics.class
     * lock.
     */
    private static MenuHost host;
    private static String sessionUser;
    private static String sessionScreen;
    private static Task onSessionEnded;
    private static Job statusJob;

    private AppAnalytics() {
    }

    /** The instance (a Kotlin object's INSTANCE), under the name TvLimitDialogTask reads it by. */
    public static final AppAnalytics tracker = new AppAnalytics();

    /**
     * Asks for a screen for {@code host}. On the main thread: onGranted once the screen is
     * registered; onLimitReached (then the "watch here?" dialog) when the limit is reached;
     * onSessionEnded later, if the server drops this screen while playing.
     */
    public static void requestAccess(MenuHost host, String title, Task onGranted, Task onLimitReached, Task onSessionEnded) {
        Context app = host.getApplicationContext();
        String user = AuthStore.readUsername(app);
        String screen = screenId(app);
        // Build.MODEL may be null, so a fixed name stands in.
        String deviceName = Build.MODEL != null ? Build.MODEL : "Android TV";
        // Stored before the thread starts, so status updates carry this title.
        lastChannel = title != null ? title : "";
        // The network calls block, so they run on their own thread; results come back through
        // mainHandler.
        Thread thread = new Thread(() -> checkScreens(host, user, screen, deviceName, lastChannel, onGranted, onLimitReached, onSessionEnded), "controle-telas");
        thread.start();
    }

    private static void checkScreens(MenuHost host, String user, String screen, String deviceName, String title,
            Task onGranted, Task onLimitReached, Task onSessionEnded) {
        // Without a signed-in account there is no record to hold a screen in: no access.
        if (user == null || user.trim().isEmpty()) {
            Log.w("ControleTelas", "Nenhum usuário conectado");
            return;
        }
        // Every failure below only logs: none of the three tasks runs then.
        try {
            Request request = new Request.Builder().url(SCREENS_BASE + encode(user) + ".json")
                    .header("Accept", "application/json").build();
            String body;
            try (Response response = httpClient.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    Log.w("ControleTelas", "Falha ao verificar telas: HTTP " + response.code());
                    return;
                }
                ResponseBody responseBody = response.body();
                body = responseBody != null ? responseBody.string() : "";
            }
            // No record: the account is gone, so no screen is granted.
            if (body.length() == 0 || body.equals("null")) {
                Log.w("ControleTelas", "Usuário sem registro de telas");
                return;
            }
            JSONObject record = new JSONObject(body);
            // The limit comes from the first of these fields present, else 1; e.g. {"telas":3}
            // gives 3.
            int maxScreens = record.optInt("dispositivosMax", record.optInt("telas", record.optInt("maxTelas", record.optInt("telasSimultaneas", 1))));
            // A zero or negative limit is treated as one screen.
            if (maxScreens < 1) {
                maxScreens = 1;
            }
            long now = System.currentTimeMillis();
            List<String> others = new ArrayList<>();
            List<String> otherIds = new ArrayList<>();
            JSONObject active = record.optJSONObject("telasAtivas");
            if (active != null) {
                Iterator<String> keys = active.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONObject entry = active.optJSONObject(key);
                    if (entry == null) {
                        continue;
                    }
                    // Without a deviceId field the entry key is taken as the id.
                    String id = entry.optString("deviceId", key);
                    // Entries older than 45 s (three 15 s refreshes) are deleted now, blocking; an
                    // entry without atualizadoEm counts as time 0 and is always stale.
                    if (now - entry.optLong("atualizadoEm", 0L) > 45000L) {
                        removeScreen(user, id);
                    } else if (!id.equals(screen)) {
                        otherIds.add(id);
                        others.add("• " + entry.optString("nomeAparelho", "Outro Aparelho") + " (" + entry.optString("titulo", "Reproduzindo") + ")");
                    }
                }
            }
            // Reaching the limit already refuses: with a limit of 2 and two other fresh screens,
            // this one is not granted.
            if (others.size() >= maxScreens) {
                // maxScreens is reassigned above, so an effectively final copy is needed for the
                // lambda.
                int limit = maxScreens;
                mainHandler.post(() -> {
                    // onLimitReached runs before the dialog appears.
                    onLimitReached.invoke();
                    showLimitDialog(host, user, screen, deviceName, title, limit, others, otherIds, onGranted, onSessionEnded);
                });
                return;
            }
            // Blocking and throws on a non-2xx reply; grant runs only after it succeeds.
            registerScreen(user, screen, deviceName, title);
            mainHandler.post(() -> grant(host, user, screen, onGranted, onSessionEnded));
        } catch (Exception ex) {
            Log.w("ControleTelas", "Erro ao verificar telas simultaneas", ex);
        }
    }

    private static void showLimitDialog(MenuHost host, String user, String screen, String deviceName, String title, int maxScreens,
            List<String> others, List<String> otherIds, Task onGranted, Task onSessionEnded) {
        // A host that is finishing or destroyed gets no dialog, since the dialog needs its live
        // window.
        if (host.isFinishing() || host.isDestroyed()) {
            return;
        }
        // 1 gives "1 tela simultânea", 3 gives "3 telas simultâneas".
        String screenLimit = maxScreens == 1 ? "1 tela simultânea" : maxScreens + " telas simultâneas";
        AlertDialog dialog = new AlertDialog.Builder(host).setTitle("Limite de Telas Atingido")
                .setMessage("Sua assinatura permite reprodução em até " + screenLimit + ".\n\nAparelho(s) assistindo agora:\n"
                        + String.join("\n", others) + "\n\nDeseja desconectar os outros aparelhos e assistir aqui?")
                .setCancelable(false)
                .setPositiveButton("Assistir Aqui", (d, which) -> new Thread(() -> {
                    // The other screens are ended, then this one takes their place.
                    for (String id : otherIds) {
                        removeScreen(user, id);
                    }
                    try {
                        // A failed delete is only logged, so registration goes ahead regardless.
                        registerScreen(user, screen, deviceName, title);
                        mainHandler.post(() -> grant(host, user, screen, onGranted, onSessionEnded));
                    } catch (Exception ex) {
                        Log.w("ControleTelas", "Erro ao registrar tela", ex);
                    }
                }, "controle-telas").start())
                .setNegativeButton("Voltar", null)
                .create();
        dialog.show();
        // Buttons exist only once the dialog is shown; focus starts on "Assistir Aqui" for D-pad
        // users.
        View button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (button != null) {
            button.requestFocus();
        }
    }

    /** Main thread: the screen is registered; start keeping it alive and run onGranted. */
    static void grant(MenuHost host, String user, String screen, Task onGranted, Task sessionEnded) {
        // This lock is shared with sessionEnded and release, so none of them sees half-set session
        // state.
        synchronized (AppAnalytics.class) {
            AppAnalytics.host = host;
            sessionUser = user;
            sessionScreen = screen;
            onSessionEnded = sessionEnded;
            unlocked = true;
            sessionActive = true;
            // Any earlier status loop is cancelled, so only one loop refreshes an entry.
            Job previous = statusJob;
            if (previous != null) {
                previous.cancel(null);
            }
            String userPath = encode(user);
            Function2 loop = (scope, continuation) -> FirebaseStatusUpdater.INSTANCE.statusLoop(userPath, screen, (kotlin.coroutines.Continuation) continuation);
            // The loop runs on the IO dispatcher in its own scope, not tied to the host; only
            // release or a later grant cancels it.
            statusJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, loop);
        }
        // The screen stays registered even when the host is going away; only onGranted is skipped.
        if (!host.isFinishing() && !host.isDestroyed()) {
            onGranted.invoke();
        }
    }

    /** Main thread: the server dropped this screen (the status loop found it gone). */
    static void sessionEnded() {
        // The callback is taken and cleared under the lock, then run outside it, so a second call
        // finds it null and it may call release without deadlock.
        Task callback;
        synchronized (AppAnalytics.class) {
            unlocked = false;
            sessionActive = false;
            statusJob = null;
            callback = onSessionEnded;
            onSessionEnded = null;
            host = null;
        }
        if (callback != null) {
            callback.invoke();
        }
    }

    /** The screen of {@code host} is given back: the status loop stops and the entry is removed. */
    public static void release(MenuHost host) {
        String user;
        String screen;
        synchronized (AppAnalytics.class) {
            // Only the host that holds the screen can give it back; a release from any other host
            // is ignored.
            if (AppAnalytics.host != host) {
                return;
            }
            AppAnalytics.host = null;
            unlocked = false;
            sessionActive = false;
            onSessionEnded = null;
            Job job = statusJob;
            statusJob = null;
            if (job != null) {
                job.cancel(null);
            }
            // sessionUser and sessionScreen are read but kept; a second release returns early
            // because host is already null.
            user = sessionUser;
            screen = sessionScreen;
        }
        if (user != null && screen != null) {
            // The delete runs on its own thread so release can be called from the main thread.
            new Thread(() -> removeScreen(user, screen), "controle-telas").start();
        }
    }

    /** Blocking: writes this device's entry under telasAtivas. */
    public static void registerScreen(String user, String deviceId, String deviceName, String title) throws Exception {
        // atualizadoEm is this device's clock; checkScreens compares it with the reading device's
        // clock against 45 s.
        JSONObject entry = new JSONObject()
                .put("deviceId", deviceId)
                .put("nomeAparelho", deviceName)
                .put("tipo", "tv")
                .put("titulo", title)
                .put("atualizadoEm", System.currentTimeMillis());
        // PUT replaces the whole entry at this key.
        Request request = new Request.Builder().url(STATUS_BASE + encode(user) + "/telasAtivas/" + encode(deviceId) + ".json")
                .put(RequestBody.create(entry.toString(), JSON)).build();
        try (Response response = httpClient.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new Exception("HTTP " + response.code());
            }
        }
    }

    /** Blocking: deletes a screen entry; failures are only logged. */
    public static void removeScreen(String user, String deviceId) {
        Request request = new Request.Builder().url(STATUS_BASE + encode(user) + "/telasAtivas/" + encode(deviceId) + ".json")
                .delete().build();
        try (Response response = httpClient.newCall(request).execute()) {
            // The status code is ignored: an entry that fails to delete is dropped once it is
            // older than 45 s.
            response.code();
        } catch (Exception ex) {
            Log.w("ControleTelas", "Erro ao remover tela", ex);
        }
    }

    /** This device's screen id: the TV's persistent id (fast_connect.tv_uuid). */
    private static String screenId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("fast_connect", 0);
        // Generated once and kept, so the same TV keeps one entry across launches; apply() writes
        // in the background.
        String id = prefs.getString("tv_uuid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("tv_uuid", id).apply();
        }
        return id;
    }

    private static String encode(String segment) {
        try {
            // URLEncoder turns spaces into "+", which a path keeps literally; e.g. "ana maria"
            // becomes "ana%20maria".
            return URLEncoder.encode(segment, "UTF-8").replace("+", "%20");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
