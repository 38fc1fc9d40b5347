/*
 * Checks the static state FastApp.onCreate sets up: the list addresses from the "listas"
 * preferences, the disabled sources from "fontes_desativadas", a one-time removal of cached list
 * files guarded by a flag, the low-memory flag, crash-handler chaining and the tracking of the
 * resumed activity. Robolectric has already run onCreate once on the application before each test.
 * Tests change preferences, files or shadows, then call onCreate again on the same instance to see
 * what a later start reads.
 */
package br.com.Zenlara.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import unnamed.AppState;
import unnamed.CollectionUtils;
import unnamed.DeviceInfo;
import unnamed.UrlFilter;

/** What FastApp.onCreate leaves behind, and FastApp.currentActivity. */
@RunWith(RobolectricTestRunner.class)
public class FastAppTest {

    private static FastApp app() {
        // Robolectric builds the manifest's application, which is a FastApp.
        return (FastApp) RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences listas() {
        return app().getSharedPreferences("listas", Context.MODE_PRIVATE);
    }

    @Test
    public void aFirstStartLeavesTheDefaultListsTheSettingsAndTheMigrationDone() {
        // With nothing saved, both list addresses take their defaults.
        assertEquals("https://fast-tv-canais.pages.dev/", CollectionUtils.channelsUrl);
        assertEquals("https://fast-tv-filmes.pages.dev/", CollectionUtils.moviesUrl);
        // The startup onCreate already ran the migration and set its flag.
        assertTrue(listas().getBoolean("migradoSemListas", false));
        // AppState.prefs writes to the "ajustes" preferences file, as the next read shows.
        AppState.prefs.edit().putString("versao", "leg").commit();
        assertEquals("leg", app().getSharedPreferences("ajustes", Context.MODE_PRIVATE).getString("versao", null));
        // With no saved hosts, allowedHosts starts empty.
        assertTrue(UrlFilter.allowedHosts.isEmpty());
    }

    @Test
    public void savedLinksAndSettingsAreReadAtTheNextStart() {
        listas().edit().putString("linkCanais", "  meu-host.example/listas ").putString("linkFilmes", " ").commit();
        app().getSharedPreferences("fontes_desativadas", 0).edit()
                .putStringSet("hosts", java.util.Set.of("ruim.example")).putLong("lido_em", 42L).commit();
        app().onCreate();
        assertEquals("https://meu-host.example/listas/", CollectionUtils.channelsUrl);
        assertNull("a blank link means no movie list", CollectionUtils.moviesUrl);
        // The saved host set and its timestamp, 42, are loaded into UrlFilter.
        assertTrue(UrlFilter.allowedHosts.contains("ruim.example"));
        assertEquals(42L, UrlFilter.lastUpdatedMillis);
    }

    @Test
    public void theListMigrationRunsOnlyOnce() throws Exception {
        File files = app().getFilesDir();
        File vod = new File(files, "vod");
        vod.mkdirs();
        File[] kept = {new File(files, "canais.txt"), new File(files, "canais.etag"), new File(vod, "filmes.etag")};
        for (File f : kept) assertTrue(f.createNewFile());
        // The flag set by the startup onCreate makes this call skip the migration, so all three
        // files survive.
        app().onCreate();
        for (File f : kept) assertTrue("done once already: " + f, f.exists());

        // With the flag removed, the migration runs again: canais.txt is kept, both etag files are
        // deleted and the flag is set once more.
        listas().edit().remove("migradoSemListas").commit();
        app().onCreate();
        assertTrue(kept[0].exists());
        assertFalse(kept[1].exists());
        assertFalse(kept[2].exists());
        assertTrue(listas().getBoolean("migradoSemListas", false));
    }

    @Test
    public void aLowRamDeviceGetsTheLowMemoryFlag() {
        ActivityManager am = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        // The device is not low-RAM by default, so the flag starts false.
        assertFalse(DeviceInfo.lowMemory);
        shadowOf(am).setIsLowRamDevice(true);
        app().onCreate();
        assertTrue(DeviceInfo.lowMemory);
    }

    @Test
    public void crashesStillReachTheHandlerInstalledBefore() {
        List<Throwable> seen = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            // The recording handler is installed before onCreate, so it is the one that onCreate
            // finds and chains to.
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen.add(e));
            app().onCreate();
            RuntimeException crash = new RuntimeException("boom");
            // The handler installed by onCreate passes the crash on, so the earlier handler
            // receives exactly this one throwable.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            assertEquals(List.of(crash), seen);
        } finally {
            // The handler is restored so later tests keep the original one.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void currentActivityFollowsTheResumedActivity() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // setup resumes the activity, so it becomes current; pausing clears it, resuming sets it
        // again, and after destroy it stays null.
        assertSame(login.get(), FastApp.currentActivity);
        login.pause();
        assertNull(FastApp.currentActivity);
        login.resume();
        assertSame(login.get(), FastApp.currentActivity);
        login.pause().stop().destroy();
        assertNull(FastApp.currentActivity);
    }
}
