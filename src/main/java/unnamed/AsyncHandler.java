/*
 * Keeps one network type, guarded by lock, that getNetworkType reads from any thread. Each
 * connectivity broadcast ends in handleConnectivityActionBroadcast, which maps the active network
 * to a media3 type and hands it to update. update stores the type and notifies the listeners when
 * it differs from the stored value, and always on the first reading. On API 31+ a 4G reading is
 * not passed to update there: a telephony display-info callback is registered on the executor
 * instead. The callback from the previous broadcast is unregistered first.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.media3.common.util.NetworkTypeObserver;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * media3 NetworkTypeObserver look-alike: follows the device's network type (media3 C.NETWORK_TYPE_*)
 * and tells its listeners of each change. Its connectivity receiver (AppBroadcastReceiver kind 4)
 * hands each broadcast to the executor (ReceiveTask kind 1). On API 31+ a 4G reading is checked
 * once more through the telephony display info, which tells 5G-NSA (DisplayInfoCallback).
 */
public class AsyncHandler implements NetworkTypeListener {
    public final Executor executor;
    /**
     * Copy-on-write, so update can walk it outside the lock while listeners are added or removed
     * on other threads.
     */
    public final CopyOnWriteArrayList<NetworkTypeObserver.Listener> listeners = new CopyOnWriteArrayList<>();
    private final Object lock = new Object();
    /**
     * Guarded by lock together with initialized. The starting 0 is unknown; initialized stays
     * false until the first update, so that first value is announced even when it is 0.
     */
    private int networkType = 0;
    private boolean initialized;
    private TelephonyManager callbackTelephonyManager;
    private DisplayInfoCallback displayInfoCallback;

    public AsyncHandler(Executor executor) {
        this.executor = executor;
    }

    /** Starts watching: registers the connectivity receiver. */
    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.getApplicationContext().registerReceiver(new AppBroadcastReceiver(this, (byte) 4), filter);
    }

    public int getNetworkType() {
        synchronized (lock) {
            return networkType;
        }
    }

    public void handleConnectivityActionBroadcast(Context context) {
        int type = getNetworkTypeFromConnectivityManager(context);
        // Drops the previous broadcast's display-info callback from the telephony manager it was
        // registered with, so no more than one is registered at a time.
        if (Build.VERSION.SDK_INT >= 31 && displayInfoCallback != null) {
            callbackTelephonyManager.unregisterTelephonyCallback(displayInfoCallback);
            displayInfoCallback = null;
        }
        // Only type 5 (4G) is checked again; when registration succeeds the method returns without
        // calling update, so this broadcast leaves the stored type unchanged.
        if (Build.VERSION.SDK_INT >= 31 && type == 5) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                DisplayInfoCallback callback = new DisplayInfoCallback(this);
                telephonyManager.registerTelephonyCallback(executor, callback);
                // Kept until the next broadcast, so its answer with the current state can arrive.
                callbackTelephonyManager = telephonyManager;
                displayInfoCallback = callback;
                return;
            } catch (RuntimeException e) {
                // Registration problems leave the type reported as 4G.
            }
        }
        // Reached for every type but 4G on API 31+, and for 4G when registration threw.
        update(type);
    }

    /** Stores the new type and, if it changed (or is the first), tells every listener. */
    @Override
    public void update(int newType) {
        synchronized (lock) {
            // Example: with 2 (Wi-Fi) stored, a new 2 returns here without notifying, while a new
            // 5 replaces it and goes to each listener.
            if (initialized && networkType == newType) {
                return;
            }
            initialized = true;
            networkType = newType;
        }
        // Runs outside the lock, on the thread that called update.
        for (NetworkTypeObserver.Listener listener : listeners) {
            listener.onNetworkTypeChanged(newType);
        }
    }

    @SuppressWarnings("deprecation")
    private static int getNetworkTypeFromConnectivityManager(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Return values are media3 C.NETWORK_TYPE_* constants: 0 unknown, 1 offline, 2 Wi-Fi, 5
        // 4G, 7 Ethernet, 8 other; mobile networks are mapped by their subtype.
        if (connectivityManager == null) {
            return 0;
        }
        NetworkInfo info;
        try {
            info = connectivityManager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            // Without ACCESS_NETWORK_STATE the type stays unknown.
            return 0;
        }
        // No active network, or one that is not connected, counts as offline (1), not unknown.
        if (info == null || !info.isConnected()) {
            return 1;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 2;
            case ConnectivityManager.TYPE_WIMAX:
                return 5;
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
                return getMobileNetworkType(info);
            case ConnectivityManager.TYPE_ETHERNET:
                return 7;
            default:
                return 8;
        }
    }

    @SuppressWarnings("deprecation")
    private static int getMobileNetworkType(NetworkInfo info) {
        // Subtypes map to 3 (2G), 4 (3G), 5 (4G) or 9 (5G standalone); GSM, unknown and unlisted
        // subtypes give 6, cellular of unknown generation.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return 3;
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return 4;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 5;
            case TelephonyManager.NETWORK_TYPE_NR:
                // Below API 29 an NR reading is reported as unknown (0).
                return Build.VERSION.SDK_INT >= 29 ? 9 : 0;
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                // IWLAN is cellular service carried over Wi-Fi, so it is reported as Wi-Fi (2).
                return 2;
            case TelephonyManager.NETWORK_TYPE_GSM:
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                return 6;
        }
    }
}
