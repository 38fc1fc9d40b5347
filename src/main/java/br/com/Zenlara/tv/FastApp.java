/*
 * Sets up process-wide state when the application starts and drops caches when the system asks for
 * memory back. onCreate copies preferences into static holders, detects low-RAM devices, installs
 * a crash handler and schedules background pings. Once per process it also starts a local pairing
 * server and advertises it through network service discovery. buildImageLoader assembles the image
 * loader from components, cache factories and bitmap options, and uses a smaller pixel format when
 * onCreate has flagged the device as low on memory. onTrimMemory clears the in-memory caches at
 * the more severe trim levels.
 */
package br.com.Zenlara.tv;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.util.Log;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import unnamed.ActivityDefaults;
import unnamed.ActivityHelper;
import unnamed.AppHolder;
import unnamed.AppPrefs;
import unnamed.AppState;
import unnamed.CacheHandle;
import unnamed.ImageLoaderBuilder;
import unnamed.CollectionUtils;
import unnamed.ColorValue;
import unnamed.ComponentRegistry;
import unnamed.ConfigProvider;
import unnamed.ConnectServer;
import unnamed.ContentRepository;
import unnamed.CrashReporter;
import unnamed.DefaultValues;
import unnamed.DeviceInfo;
import unnamed.DrawableCache;
import kotlin.collections.EmptySet;
import unnamed.Favorites;
import unnamed.FrameCache;
import unnamed.ImageCache;
import unnamed.ImageDefaults;
import unnamed.ImageLoader;
import unnamed.ImageLoaderFactory;
import unnamed.ImageLoaders;
import unnamed.LazyFactory;
import unnamed.LifecycleTracker;
import unnamed.Logger;
import unnamed.NetworkWarmer;
import unnamed.OptionsMap;
import unnamed.PingScheduler;
import kotlin.jvm.internal.Reflection;
import unnamed.MdnsRegistrationListener;
import coil3.Uri;
import unnamed.ServiceEntry;
import unnamed.SetUtils;
import unnamed.StartupHelper;
import unnamed.SystemDns;
import unnamed.TaskDispatcher;
import unnamed.ThemeManager;
import kotlin.reflect.KClass;
import unnamed.UrlFilter;

public final class FastApp extends Application implements ImageLoaderFactory {
    public static Activity currentActivity;

    /**
     * Builds the shared image loader, reading DeviceInfo.lowMemory at call time; a loader built
     * before onCreate sets that flag sees whatever value it held then.
     */
    @Override 
    public final ImageLoader buildImageLoader(Context context) {
        // Dereferences the context so that a null argument fails here with a NullPointerException.
        context.getClass();
        ImageLoaderBuilder requestBuilder = new ImageLoaderBuilder(context);
        ArrayList mutableList = new ArrayList();
        ArrayList mutableList2 = new ArrayList();
        ArrayList mutableList3 = new ArrayList();
        ArrayList mutableList4 = new ArrayList();
        ArrayList mutableList5 = new ArrayList();
        ConfigProvider protocols = new ConfigProvider((byte) 16);
        SystemDns systemDns = new SystemDns(new LazyFactory(protocols, (byte) 11));
        KClass settingsType = Reflection.getOrCreateKotlinClass(Uri.class);
        // Only the fourth of the five component lists gets an entry, keyed to the Uri type; the
        // other four reach the registry empty.
        mutableList4.add(new ServiceEntry(systemDns, settingsType, (byte) 2));
        requestBuilder.components = new ComponentRegistry(CollectionUtils.toImmutableList(mutableList), CollectionUtils.toImmutableList(mutableList2), CollectionUtils.toImmutableList(mutableList3), CollectionUtils.toImmutableList(mutableList4), CollectionUtils.toImmutableList(mutableList5));
        ConfigProvider memoryProvider = new ConfigProvider((byte) 17);
        requestBuilder.memoryCacheFactory = new Logger(memoryProvider);
        LazyFactory diskFactory = new LazyFactory(this, (byte) 8);
        requestBuilder.diskCacheFactory = new Logger(diskFactory);
        // RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, so a 1920x1080 bitmap takes
        // 4,147,200 bytes instead of 8,294,400.
        Bitmap.Config config = DeviceInfo.lowMemory ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
        ((OptionsMap) requestBuilder.options).put(ImageDefaults.bitmapConfigKey, config);
        ColorValue colorValue = DefaultValues.defaultColor;
        ((OptionsMap) requestBuilder.options).put(ImageDefaults.defaultKey, colorValue);
        return requestBuilder.build();
    }

    /**
     * Order matters here: preferences and device info are loaded before later steps read them, and
     * the pairing server is started only after its identity, trusted ids and PIN are in place.
     */
    @Override 
    public final void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new LifecycleTracker((byte) 1));
        Favorites.scheduleStored(this);
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("ajustes", 0);
        sharedPreferences.getClass();
        // AppState and AppPrefs hold the same "ajustes" preferences object, so a write through
        // either one is visible through the other.
        AppState.prefs = sharedPreferences;
        AppPrefs.prefs = sharedPreferences;
        DeviceInfo.deviceInfo = DeviceInfo.load(this);
        SharedPreferences sharedPreferences2 = getSharedPreferences("listas", 0);
        String channelsLink;
        // A stored link is normalized, with a null value treated as an empty string; a missing key
        // falls back to the built-in default URL.
        if (sharedPreferences2.contains("linkCanais")) {
            String string = sharedPreferences2.getString("linkCanais", "");
            channelsLink = CollectionUtils.normalizeLink(string == null ? "" : string);
        } else {
            channelsLink = CollectionUtils.DEFAULT_CHANNELS_URL;
        }
        CollectionUtils.channelsUrl = channelsLink;
        String moviesLink;
        if (sharedPreferences2.contains("linkFilmes")) {
            String string2 = sharedPreferences2.getString("linkFilmes", "");
            moviesLink = CollectionUtils.normalizeLink(string2 == null ? "" : string2);
        } else {
            moviesLink = CollectionUtils.DEFAULT_MOVIES_URL;
        }
        CollectionUtils.moviesUrl = moviesLink;
        // The list migration runs once; the flag is written only after both migrations return, so
        // an exception in either one leaves the flag unset and the migration runs again on the
        // next launch.
        if (!sharedPreferences2.getBoolean("migradoSemListas", false)) {
            CollectionUtils.migrateChannelLists(this);
            CollectionUtils.migrateMovieLists(this);
            sharedPreferences2.edit().putBoolean("migradoSemListas", true).apply();
        }
        List list = ThemeManager.modes;
        // The stored theme mode defaults to "auto" when nothing has been saved under "modo".
        ThemeManager.applyMode(this, getSharedPreferences("vr", 0).getString("modo", "auto"));
        registerActivityLifecycleCallbacks(LifecycleTracker.tracker);
        Object systemService = getSystemService("activity");
        if (!(systemService instanceof ActivityManager)) {
            systemService = null;
        }
        // If the activity service is missing or of another type, lowMemory keeps its previous
        // value.
        ActivityManager activityManager = (ActivityManager) systemService;
        if (activityManager != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            boolean isLowRamDevice = activityManager.isLowRamDevice();
            long memoryClass = memoryInfo.totalMem;
            boolean z = isLowRamDevice;
            if (!z) {
                // Devices with at most 1.5 GiB of RAM are treated as low-memory
                boolean z2 = false;
                // A totalMem of 0 falls outside the range, so an unreported size does not mark the
                // device as low; for example 1073741824 (1 GiB) passes, while 2147483648 (2 GiB)
                // does not.
                if (1 <= memoryClass && memoryClass < 1610612737) {
                    z2 = true;
                }
                if (z2) {
                    z = true;
                }
            }
            // The system's own low-RAM flag is enough on its own; the size check only matters when
            // that flag is false.
            DeviceInfo.lowMemory = z;
        }
        AppHolder.app = this;
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The crash reporter receives the handler that was installed before it, which may be null.
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(defaultUncaughtExceptionHandler));
        registerActivityLifecycleCallbacks(new LifecycleTracker((byte) 3));
        SharedPreferences sharedPreferences4 = getSharedPreferences("fontes_desativadas", 0);
        UrlFilter.preferences = sharedPreferences4;
        Set<String> stringSet = sharedPreferences4.getStringSet("hosts", null);
        // Without stored hosts the filter starts with an empty set, and the timestamp defaults to
        // 0.
        UrlFilter.allowedHosts = stringSet != null ? SetUtils.toSet(stringSet) : EmptySet.INSTANCE;
        UrlFilter.lastUpdatedMillis = sharedPreferences4.getLong("lido_em", 0L);
        PingScheduler.appContext = this;
        registerActivityLifecycleCallbacks(new LifecycleTracker((byte) 2));
        Handler handler = PingScheduler.handler;
        Runnable runnable = PingScheduler.pingRunnable;
        // The first ping runs 30 seconds after startup, on the scheduler's handler.
        handler.postDelayed(runnable, 30000L);
        // The guard skips server setup when the running flag is already true.
        if (!ConnectServer.running) {
            SharedPreferences sharedPreferences5 = getSharedPreferences("fast_connect", 0);
            String string3 = sharedPreferences5.getString("tv_uuid", null);
            // A device id is generated once and persisted, so later launches reuse the same UUID.
            if (string3 == null) {
                string3 = UUID.randomUUID().toString();
                sharedPreferences5.edit().putString("tv_uuid", string3).apply();
                string3.getClass();
            }
            ConnectServer.deviceName = string3;
            Set stringSet2 = sharedPreferences5.getStringSet("trusted_cids", null);
            if (stringSet2 != null) {
                Set trustedClientIds = ConnectServer.trustedClientIds;
                // The trusted-id set is shared with other code, so ids are added while holding its
                // lock.
                synchronized (trustedClientIds) {
                    trustedClientIds.addAll(stringSet2);
                }
            }
            // nextInt(1000000) gives 0 to 999999, and %06d zero-pads the value, so 4271 becomes
            // "004271" and the PIN always has six digits.
            ConnectServer.pairingPin = String.format("%06d", Arrays.copyOf(new Object[]{Integer.valueOf(new SecureRandom().nextInt(1000000))}, 1));
            // The flag is set before the thread starts, so the server code already sees running as
            // true.
            ConnectServer.running = true;
            Thread thread = new Thread(new TaskDispatcher(this, (byte) 10), "fast-connect-server");
            // As a daemon thread the server does not keep the JVM alive on its own.
            thread.setDaemon(true);
            thread.start();
            Context applicationContext = getApplicationContext();
            applicationContext.getClass();
            // Discovery registration uses protocol 1 (DNS-SD) on port 8999; any exception is
            // logged as a warning and startup continues without advertising.
            try {
                Object systemService2 = applicationContext.getSystemService("servicediscovery");
                ConnectServer.nsdManager = (NsdManager) (systemService2 instanceof NsdManager ? systemService2 : null);
                NsdServiceInfo nsdServiceInfo = new NsdServiceInfo();
                nsdServiceInfo.setServiceName(ConnectServer.deviceLabel());
                nsdServiceInfo.setServiceType("_Fasttv._tcp.");
                nsdServiceInfo.setPort(8999);
                MdnsRegistrationListener registrationListener = new MdnsRegistrationListener();
                NsdManager jmdns = ConnectServer.nsdManager;
                if (jmdns != null) {
                    jmdns.registerService(nsdServiceInfo, 1, registrationListener);
                }
            } catch (Exception e) {
                Log.w("Fast Connect", "mDNS não suportado neste aparelho", e);
            }
            Handler handler2 = ConnectServer.mainHandler;
            Runnable runnable2 = ConnectServer.announceTask;
            // Removing the task before posting it leaves exactly one pending copy on the main
            // handler.
            handler2.removeCallbacks(runnable2);
            handler2.post(runnable2);
        }
        Thread thread2 = new Thread(new NetworkWarmer((byte) 4), "aquecer-rede");
        // Priority 1 is Thread.MIN_PRIORITY, so network warm-up yields to other threads.
        thread2.setPriority(1);
        thread2.start();
    }

    @Override 
    public final void onTrimMemory(int n) {
        super.onTrimMemory(n);
        // Levels 10 and 15 are the running-low and running-critical signals, and 20 and above
        // cover the UI-hidden and background levels; for example, n = 5 clears nothing.
        if (n >= 20 || n == 10 || n == 15) {
            // Any failure while releasing the image memory cache is swallowed, so the caches below
            // are still cleared.
            try {
                CacheHandle cache = ImageLoaders.get(this).memoryCache();
                if (cache != null) {
                    cache.release();
                }
            } catch (Throwable unused) {
            }
            StartupHelper.current = null;
            StartupHelper.pending = null;
            StartupHelper.entries.clear();
            LinkedHashMap linkedHashMap = ContentRepository.listCache;
            // Each content cache is cleared while holding its own lock, so no other thread is
            // reading or writing it mid-clear.
            synchronized (linkedHashMap) {
                linkedHashMap.clear();
            }
            LinkedHashMap linkedHashMap2 = ContentRepository.detailCache;
            synchronized (linkedHashMap2) {
                linkedHashMap2.clear();
            }
            LinkedHashMap linkedHashMap3 = ContentRepository.searchCache;
            synchronized (linkedHashMap3) {
                linkedHashMap3.clear();
            }
            LinkedHashMap linkedHashMap4 = ContentRepository.pageCache;
            synchronized (linkedHashMap4) {
                linkedHashMap4.clear();
            }
            FrameCache.clear();
            DrawableCache.clear();
            ImageCache.instance.clear();
        }
        // At level 40 (background) and above the default activity is also reset; n = 20 clears
        // caches only, while n = 60 does both.
        if (n >= 40) {
            ActivityHelper.defaultActivity = ActivityDefaults.DEFAULT;
        }
    }
}
