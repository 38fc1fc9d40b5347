/*
 * Holds the process-wide state of the phone remote link in static fields: the server socket, NSD
 * manager, client listeners, trusted client ids, phone audio sessions, controller and state
 * provider. trustClient adds an id and saves the whole set to shared preferences. notifyClients
 * and its two aliases post a ConnectRunnable to the main thread only when a listener is
 * registered. getState builds the JSON snapshot for clients from the player state provider, or
 * from the current activity when none is set. It then adds the TV audio volume and one entry per
 * phone session.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.nsd.NsdManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import br.com.Zenlara.tv.AjustesActivity;
import br.com.Zenlara.tv.BuscaActivity;
import br.com.Zenlara.tv.EscolhaActivity;
import br.com.Zenlara.tv.FastApp;
import br.com.Zenlara.tv.GradeActivity;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared state of the phone remote connection: trusted client ids, phone audio
 * sessions and the state snapshot sent to connected clients.
 */
public abstract class ConnectServer {
    public static ServerSocket serverSocket;

    public static NsdManager nsdManager;
    public static final CopyOnWriteArrayList clientListeners = new CopyOnWriteArrayList();
    /**
     * Insertion-ordered set of client ids; trustClient locks on this set while changing and saving
     * it.
     */
    public static final LinkedHashSet trustedClientIds;

    public static final Handler mainHandler;

    /**
     * Maps keys to PhoneAudioStatus sessions; getState and hasPhoneAudio read only its values.
     */
    public static final ConcurrentHashMap phoneSessions;
    public static final BackgroundTask announceTask;
    /**
     * These fields are volatile, so a write from one thread is seen by reads on other threads
     * without locking.
     */
    public static volatile boolean running;
    public static volatile String deviceName = "";
    public static volatile String pairingPin = "123456";
    public static volatile String tvAudioVolume = "0";
    public static volatile StateProvider playerStateProvider;
    public static volatile Controller controller;

    /**
     * Adds the id and stores a copy of the whole set under trusted_cids in the private
     * fast_connect preferences. The copy is taken inside the lock, so it matches the in-memory set
     * at that moment. A duplicate id leaves the set unchanged but still rewrites it.
     */
    public static void trustClient(Context context, String clientId) {
        synchronized (trustedClientIds) {
            trustedClientIds.add(clientId);
            Set<String> set = new HashSet(trustedClientIds);
            context.getSharedPreferences("fast_connect", Context.MODE_PRIVATE)
                    .edit().putStringSet("trusted_cids", set).apply();
        }
    }

    /**
     * Builds the client-facing label from the trimmed device model. Models containing TV or Box
     * put the model in parentheses, e.g. 'Mi Box S' gives 'Vela Player (Mi Box S)', while 'Pixel
     * 7' gives 'Vela Player - Pixel 7'.
     */
    public static String deviceLabel() {
        String model = Build.MODEL;
        String tidied = TextSearch.trim(model).toString();
        return (TextSearch.contains(tidied, "TV", true) || TextSearch.contains(tidied, "Box", true))
                ? ("Vela Player (" + tidied + ")")
                : ("Vela Player - " + tidied);
    }

    public static void notifyClients() {
        CopyOnWriteArrayList<Object> registeredClients = clientListeners;
        if (registeredClients.isEmpty()) {
            return;
        }
        // Only posts the message, so a caller on any thread returns at once and the work runs
        // later on the main looper.
        mainHandler.post(new ConnectRunnable((byte) 0));
    }

    /** notifyClients under the name MediaTask uses. */
    public static void publishState() {
        notifyClients();
    }

    /** notifyClients under the name BuscaActivity uses. */
    public static void notifyState() {
        notifyClients();
    }

    /** The screen phone commands go to: the current activity if it is one, else the registered provider. */
    public static StateProvider currentProvider() {
        Activity activity = FastApp.currentActivity;
        return activity instanceof StateProvider ? (StateProvider) activity : playerStateProvider;
    }

    /**
     * Returns the first non-loopback IPv4 address found on an up, non-loopback interface, in the
     * order the system enumerates them. Any exception, or finding no such address, gives
     * 127.0.0.1.
     */
    public static String localIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                // skip loopback and inactive interfaces
                if (networkInterface.isLoopback()) continue;
                if (!networkInterface.isUp()) continue;
                Enumeration<InetAddress> addressView = networkInterface.getInetAddresses();
                while (addressView.hasMoreElements()) {
                    InetAddress address = addressView.nextElement();
                    if (address instanceof Inet4Address) {
                        Inet4Address ipv4 = (Inet4Address) address;
                        if (!ipv4.isLoopbackAddress()) {
                            String hostAddress = ipv4.getHostAddress();
                            return hostAddress == null ? "" : hostAddress;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "127.0.0.1";
    }

    static {
        trustedClientIds = new LinkedHashSet();
        mainHandler = new Handler(Looper.getMainLooper());
        phoneSessions = new ConcurrentHashMap();
        announceTask = new BackgroundTask((byte) 1);
    }

    /**
     * With a provider, its state object is used; if it throws, a minimal live, playing state takes
     * its place. Without a provider, an idle state names the screen from the current activity's
     * class, e.g. a GradeActivity gives guide and an unlisted activity gives idle. In every case
     * tvAudio and phoneAudio are put afterwards, replacing any keys of the same name from the
     * provider.
     */
    public static JSONObject getState() throws JSONException {
        StateProvider provider = playerStateProvider;
        JSONObject obj;
        if (provider != null) {
            try {
                obj = provider.getState();
            } catch (Exception ignored) {
                obj = new JSONObject();
                obj.put("t", "state");
                obj.put("mode", "live");
                obj.put("playing", true);
            }
        } else {
            obj = new JSONObject();
            obj.put("t", "state");
            Activity activity = FastApp.currentActivity;
            String screen = "idle";
            obj.put("mode", "idle");
            if (activity instanceof EscolhaActivity) screen = "home";
            else if (activity instanceof AjustesActivity) screen = "settings";
            else if (activity instanceof GradeActivity) screen = "guide";
            else if (activity instanceof BuscaActivity) screen = "search";
            obj.put("screen", screen);
            obj.put("channel", "");
            obj.put("playing", false);
            obj.put("multi", false);
            obj.put("active", 0);
            obj.put("screens", new JSONArray());
        }
        obj.put("tvAudio", tvAudioVolume);
        JSONArray phoneAudio = new JSONArray();
        // Iterating ConcurrentHashMap values stays valid while sessions are added or removed; each
        // session adds its cid, name and src.
        for (Object session : phoneSessions.values()) {
            PhoneAudioStatus s = (PhoneAudioStatus) session;
            JSONObject state = new JSONObject();
            state.put("cid", s.cid);
            state.put("name", s.name);
            state.put("src", s.src);
            phoneAudio.put(state);
        }
        obj.put("phoneAudio", phoneAudio);
        return obj;
    }

    /**
     * True when any session's src is exactly 0, 1 or both; other values do not count, and an empty
     * map gives false.
     */
    public static boolean hasPhoneAudio() {
        for (Object session : phoneSessions.values()) {
            String src = ((PhoneAudioStatus) session).src;
            if (src.equals("0") || src.equals("1") || src.equals("both")) return true;
        }
        return false;
    }
}
