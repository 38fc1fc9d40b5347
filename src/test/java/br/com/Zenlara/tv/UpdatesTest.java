/*
 * Tests for the catalogue refresh and the app update path. The refresh is checked for its ETag
 * file and its ten-minute guard, and a 304 answer must leave the local copy as it is. Each update
 * test first calls publish to PUT the version the server offers, then runs checkForUpdate or
 * UpdateInstaller as blocking coroutines through run and install. The last test goes through the
 * UI: it signs in with SignedIn, starts MainActivity as a TV device, and pumps the main looper
 * with idleUntil until the offer dialog appears and the install has recorded its pending state.
 */
package br.com.Zenlara.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import unnamed.CatalogStore;
import unnamed.CollectionUtils;
import unnamed.UpdateCheckerKt;
import unnamed.UpdateInfo;
import unnamed.UpdateInstaller;

/**
 * The catalogue refresh against the list-host stand-in (ETag/304), and the update check and install against the
 * update-server stand-in (app-config.example: versao.json and Fast.apk), from live TV's offer (settings' in
 * AjustesActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Lets Java call a Kotlin suspend function: the lambda receives the scope and continuation,
     * and runBlocking holds this thread until the result is ready.
     */
    private static <T> T run(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super T>, Object> block)
            throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    @Test
    public void catalogueRefreshDownloadsOnceThenSendsItsEtagAndKeepsItsFilesOn304() throws Exception {
        // channelsUrl is static and shared by every test in the JVM, so it is reset to make this
        // refresh use the default list.
        CollectionUtils.channelsUrl = CollectionUtils.DEFAULT_CHANNELS_URL;
        run((s, c) -> UpdateCheckerKt.refreshCatalog(app, true, c));
        File catalogue = new File(app.getFilesDir(), "catalogo.txt");
        // The ETag file beside the catalogue holds the value that later refreshes send back.
        assertTrue(new File(app.getFilesDir(), "catalogo.txt.etag").isFile());
        assertTrue(CatalogStore.catalog.stream().anyMatch(l -> l.startsWith("Cidade de Deus")));

        // Within ten minutes an unforced refresh does not go out; past them it asks with the ETag, and the 304 keeps
        // the local copy (marked here, so a full download would show).
        Files.writeString(catalogue.toPath(), "local copy\n");
        // Less than ten minutes have passed since the forced refresh, so nothing is requested and
        // false comes back.
        assertFalse(run((s, c) -> UpdateCheckerKt.refreshCatalog(app, false, c)));
        // Zero makes the last refresh look old, so the next unforced call goes out with the ETag.
        CatalogStore.lastRefresh = 0;
        assertFalse(run((s, c) -> UpdateCheckerKt.refreshCatalog(app, false, c)));
        // The marker text survives, so the 304 caused no download.
        assertEquals("local copy\n", Files.readString(catalogue.toPath()));
    }

    /** Publishes the release the update stand-in offers; a null url keeps its own /Fast.apk. */
    static void publish(String version, String url) throws Exception {
        // version and versionName get the same value; url is added only when given. For example,
        // publish("2.5.14", null) sends {"version":"2.5.14","versionName":"2.5.14"}.
        RequestBody body = RequestBody.create("{\"version\":\"" + version + "\",\"versionName\":\"" + version + "\""
                + (url == null ? "" : ",\"url\":\"" + url + "\"") + "}", MediaType.get("application/json"));
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url("https://app-config.example/versao.json").put(body).build()).execute()) {
            assertEquals(200, r.code());
        }
    }

    @Test
    public void aNewerVersionIsOfferedAndTheSameVersionIsNot() throws Exception {
        publish("2.5.14", null);
        UpdateInfo offered = run((s, c) -> UpdateCheckerKt.checkForUpdate(app, false, c));
        assertNotNull(offered);
        assertEquals("2.5.14", offered.versionName);
        // No url was published, so the offer falls back to Fast.apk on the update host.
        assertEquals("https://app-config.example/Fast.apk", offered.url);

        publish("2.5.13", null);
        // 2.5.13 is, per the test's name, the installed version, so nothing is offered.
        assertNull(run((s, c) -> UpdateCheckerKt.checkForUpdate(app, true, c)));
    }

    private String install(UpdateInfo info) throws Exception {
        // The installer itself is the coroutine block, raw-cast to Function2, with a progress
        // callback that ignores its values. Its String result is what the sha test compares with
        // the refusal text.
        return (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (kotlin.jvm.functions.Function2) new UpdateInstaller(app, info, f -> { }, null));
    }

    @Test
    public void anInstallIsRefusedOnAWrongSha256() throws Exception {
        // The digest of the exact APK bytes the server returns, so only the deliberate change
        // below makes it wrong.
        String sha = ListHostSha.of(Files.readAllBytes(new File("stubs/data/app-config.example/Fast.apk").toPath()));
        // Every occurrence of the first hex digit is replaced by 'a' or 'b', whichever differs, so
        // the digest surely changes: "3f3a" becomes "afaa".
        assertEquals("arquivo baixado não confere com o publicado (sha256)", install(new UpdateInfo("2.5.14", "2.5.14",
                "https://app-config.example/Fast.apk", sha.replace(sha.charAt(0), sha.charAt(0) == 'a' ? 'b' : 'a'))));
        // The refusal comes before any installer session is opened.
        assertTrue(app.getPackageManager().getPackageInstaller().getAllSessions().isEmpty());
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television", shadows = TvDevice.class)
    public void liveTvOffersANewerReleaseAndAtualizarInstallsItThroughTheInstaller() throws Exception {
        publish("2.5.14", null);
        SignedIn.asNewUser("upd29live", 1);
        ActivityController<MainActivity> live = Robolectric.buildActivity(MainActivity.class).setup();
        // the first check runs 3 s after the start
        assertTrue(SignedIn.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10_000));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Nova versão disponível: 2.5.14", shadowOf(offer).getMessage().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The offer was accepted; the wait ends once the install stores "pendente" in the
        // "atualizacao" preferences.
        assertTrue(SignedIn.idleUntil(() -> app.getSharedPreferences("atualizacao", 0).contains("pendente"), 10_000));
        assertEquals(1, app.getPackageManager().getPackageInstaller().getAllSessions().size());
        // Ends the activity through the rest of its lifecycle.
        live.pause().stop().destroy();
    }

    /** The sha256 in hex of the stand-in's APK bytes. */
    private static final class ListHostSha {
        static String of(byte[] bytes) throws Exception {
            // HexFormat.of() writes lower-case digits, which the 'a'/'b' swap in the sha test
            // relies on.
            return java.util.HexFormat.of().formatHex(java.security.MessageDigest.getInstance("SHA-256").digest(bytes));
        }
    }
}
