/*
 * Drives the settings screen under Robolectric as a user signed in as "ajustes13" with 2 screens,
 * then checks the prefs, dialogs, toasts and started activities that pressing its rows leads to.
 * Rows are found by title in the adapter's SettingsItem list, scrolled into view and clicked, and
 * their shown value is read from the laid-out row. The option and pick helpers work on whatever
 * dialog TrackMenu.currentDialog holds, so they only make sense after a press has opened one.
 * Waits that depend on background work poll with SignedIn.idleUntil; everything else runs the main
 * looper directly.
 */
package br.com.Zenlara.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import coil3.Image_androidKt;
import coil3.memory.MemoryCache;
import coil3.request.ImageRequest;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.AppState;
import unnamed.ConnectServer;
import unnamed.ImageLoaders;
import unnamed.SettingsItem;
import unnamed.SleepTimer;
import unnamed.TrackMenu;

/** The settings screen (AjustesActivity): each kind of row at work, for a user signed in through LoginActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television")
public class AjustesActivityTest {
    private AjustesActivity ajustes;

    @Before
    public void signedInOnTheSettingsScreen() throws Exception {
        // The name and the 2 here come back in the account rows as the user shown and "2 tela(s)".
        SignedIn.asNewUser("ajustes13", 2);
        ajustes = Robolectric.buildActivity(AjustesActivity.class).setup().get();
    }

    @Test
    public void aToggleRowFlipsItsPrefAndItsLabel() {
        // Each row gives its label, its pref key and its starting state; e.g. "Pular abertura
        // automaticamente" starts off, so it must show "Desligado", hold true after one press, and
        // then show "Ligado".
        Object[][] toggles = {
            {"Próximo episódio automático", "proximo", true},
            {"Pular abertura automaticamente", "pular", false},
            {"Fundo da legenda", "legendaFundo", true},
            {"Economia de dados", "economia", false},
            {"Áudio inteligente", "audioInteligente", true},
            {"Enviar estatísticas de uso", "telemetria", true},
        };
        for (Object[] t : toggles) {
            String label = (String) t[0];
            boolean was = (Boolean) t[2];
            // The label is passed as the assertion message, so a failure names the row it happened
            // on.
            assertEquals(label, was ? "Ligado" : "Desligado", value(label));
            press(label);
            // The stored value is compared as a boxed Boolean, so this passes only when the pref
            // was written as a boolean, not as the text "true".
            assertEquals(label, !was, AppState.prefs.getAll().get(t[1]));
            assertEquals(label, was ? "Desligado" : "Ligado", value(label));
        }
    }

    @Test
    public void aChoiceRowStoresThePickedValueAndShowsIt() {
        Object[][] choices = { // row, option shown as current, option picked, pref, stored value
            {"Versão preferida", "Dublado", "Legendado", "versao", "leg"},
            {"Tamanho da legenda", "Média", "Grande", "legenda", 2},
            {"Zero Delay (Menor Atraso)", "Desligado", "Agressivo (Ultra Ao Vivo)", "zeroDelay", "agressivo"},
            {"Melhoria de imagem", "Desligado", "4K", "upscaling", "4k"},
            {"Ao abrir o app", "Tela inicial", "Último canal", "abrirEm", "canal"},
        };
        for (Object[] c : choices) {
            String label = (String) c[0];
            assertEquals(label, c[1], value(label));
            press(label);
            // The open dialog marks the current option by appending two spaces and a check mark,
            // e.g. "Dublado  ✓"; option matches by prefix, so the plain option text still finds
            // it.
            assertEquals(label, c[1] + "  \u2713", option((String) c[1]).getText().toString());
            pick((String) c[2]);
            // currentDialog may stay set after closing, so the check is on isShowing as well:
            // picking must close the dialog.
            assertFalse(label, TrackMenu.currentDialog != null && TrackMenu.currentDialog.isShowing());
            // Stored values keep their own type: "legenda" holds the integer 2 for "Grande", while
            // the other rows hold strings such as "leg".
            assertEquals(label, c[4], AppState.prefs.getAll().get(c[3]));
            assertEquals(label, c[2], value(label));
        }
    }

    @Test
    public void openingOnTheLastChannelMakesASignedInStartLandOnLiveTv() {
        // After choosing the last channel, a LoginActivity built for the already signed-in user
        // must go straight on to MainActivity.
        press("Ao abrir o app");
        pick("Último canal");
        LoginActivity start = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSleepTimerRowStartsTheTimerLiveTvReadsAndItEndsTheApp() {
        // The sleep row's label is read from the app's string resources by id rather than spelled
        // out.
        String sleep = ajustes.getString(2131820599);
        assertEquals("Desligado", value(sleep));
        press(sleep);
        // before is taken ahead of the pick, so the end time must land within one second of before
        // plus 30 minutes (1,800,000 ms).
        long before = System.currentTimeMillis();
        pick("Desliga em 30 min");
        assertEquals(before + 30 * 60_000L, SleepTimer.endTimeMillis, 1_000);
        assertEquals("Desliga em 30 min", value(sleep));

        // Advancing the main looper 29 minutes must bring the warning toast but not the end; the
        // last minute then finishes the activity and resets endTimeMillis to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Desliga em")); // the warning
        assertFalse(ajustes.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(ajustes.isFinishing());
        assertEquals(0, SleepTimer.endTimeMillis);
    }

    @Test
    public void theAccountRowsShowTheUserAndSignOutLeavesForTheSignInScreen() {
        // These values come from the asNewUser call in the @Before step.
        assertEquals("ajustes13", value("Usuário conectado"));
        assertEquals("2 tela(s)", value("Telas Simultâneas"));
        assertEquals("Acesso Vitalício / Ilimitado", value("Validade"));

        // Signing out must empty the "fasttv_auth" prefs and start LoginActivity with NEW_TASK and
        // CLEAR_TASK, so the settings screen does not stay under it.
        press("Sair da conta");
        assertTrue(ajustes.getSharedPreferences("fasttv_auth", 0).getAll().isEmpty());
        Intent next = shadowOf(ajustes).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertTrue(ajustes.isFinishing());
        // Built from that same intent, with the auth prefs emptied, LoginActivity must stay open
        // and show its form.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertFalse("the sign-in form stays", login.isFinishing());
        assertNotNull(login.btnEntrar);
    }

    @Test
    public void clearCacheEmptiesTheCaches() throws Exception {
        // Fills each cache the row should clear: a file under files/vod, one bitmap in the image
        // loader's memory cache, and one poster fetched through the loader so that its disk cache
        // holds bytes.
        Context app = RuntimeEnvironment.getApplication();
        File vod = new File(app.getFilesDir(), "vod/lista.txt");
        vod.getParentFile().mkdirs();
        Files.writeString(vod.toPath(), "x");
        unnamed.ImageLoader images = ImageLoaders.get(app);
        // A poster as the loader keeps it in memory, and one fetched into its disk cache.
        images.getMemoryCache().set(new MemoryCache.Key("poster"),
                new MemoryCache.Value(Image_androidKt.asImage(Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888))));
        ImageRequest poster = new ImageRequest.Builder(app).data("https://image.tmdb.org/t/p/w185/cidade-de-deus.png").build();
        // runBlocking returns only when the suspend execute has finished, so the disk cache has
        // been written before its size is checked.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> images.execute(poster, c));
        assertTrue(images.getMemoryCache().getSize() > 0);
        assertTrue(images.getDiskCache().getSize() > 0);

        // The row label comes from a string resource; the clear is awaited through its "Cache
        // limpo" toast, polled for up to 10 seconds, before the files and both caches are checked.
        press(ajustes.getString(2131820593));
        assertTrue(SignedIn.idleUntil(() -> "Cache limpo".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertFalse(vod.getParentFile().exists());
        assertEquals(0, images.getMemoryCache().getSize());
        assertEquals(0, images.getDiskCache().getSize());
    }

    @Test
    public void forgetDevicesClearsTheTrustedPhones() {
        // Trusting one client first makes the count non-zero and writes the set under
        // "trusted_cids" in the "fast_connect" prefs.
        ConnectServer.trustClient(ajustes, "celular-13");
        String remote = ajustes.getString(2131820577);
        // the trusted list is the server's, shared by the test classes of this JVM: count what it holds
        assertEquals(ConnectServer.trustedClientIds.size() + " conectado(s)", value(remote));
        assertTrue(ConnectServer.trustedClientIds.contains("celular-13"));
        SharedPreferences connect = ajustes.getSharedPreferences("fast_connect", 0);
        assertNotNull(connect.getStringSet("trusted_cids", null));

        // The press opens one dialog that holds both the LAN toggle and the disconnect option; the
        // toggle is picked first, turning "auto_aprovar" on, and the disconnect option is then
        // picked from the same dialog.
        press(remote);
        pick("Conexão na rede local"); // the LAN toggle in the same dialog: PIN (the default) -> direct
        assertTrue(connect.getBoolean("auto_aprovar", false));
        pick("Desconectar aparelhos");
        // Disconnecting must empty the in-memory set and remove the stored one (a null default
        // comes back null), and the row must then read "0 conectado(s)".
        assertTrue(ConnectServer.trustedClientIds.isEmpty());
        assertNull(connect.getStringSet("trusted_cids", null));
        assertEquals("Aparelhos desconectados", ShadowToast.getTextOfLatestToast());
        assertEquals("0 conectado(s)", value(remote));
    }

    @Test
    public void theUpdateRowOffersTheNewerReleaseAndAtualizarInstallsIt() throws Exception {
        // Publishes release 2.5.14 with a null second argument, unlike the refused-host test,
        // which passes an explicit download address.
        UpdatesTest.publish("2.5.14", null);
        AlertDialog offer = updateOffer();
        assertEquals("Nova versão disponível: 2.5.14", shadowOf(offer).getMessage().toString());
        // Accepting the offer downloads the package; success is awaited through its toast and then
        // checked as exactly one package-installer session plus a "pendente" key in the
        // "atualizacao" prefs.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(SignedIn.idleUntil(() -> "Atualização baixada; confirme a instalação.".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertEquals(1, ajustes.getPackageManager().getPackageInstaller().getAllSessions().size());
        assertTrue(ajustes.getSharedPreferences("atualizacao", 0).contains("pendente"));
    }

    @Test
    public void aReleaseOnAHostTheUpdateRulesRefuseIsNotDownloaded() throws Exception {
        // The same version is published with a download address on another host; accepting must
        // end with the refusal toast, no Fast-update.apk in the cache directory and no installer
        // session.
        UpdatesTest.publish("2.5.14", "https://streams.example/Fast.apk");
        updateOffer().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(SignedIn.idleUntil(() -> "endereço do download não permitido".equals(ShadowToast.getTextOfLatestToast()), 10_000));
        assertFalse(new File(ajustes.getCacheDir(), "Fast-update.apk").exists());
        assertTrue(ajustes.getPackageManager().getPackageInstaller().getAllSessions().isEmpty());
    }

    /** Presses the update row ("Atualizações") and waits for the offer it shows. */
    private AlertDialog updateOffer() throws Exception {
        press(ajustes.getString(2131820575));
        // The offer appears only after a background check, so the latest AlertDialog is polled for
        // up to 10 seconds.
        assertTrue(SignedIn.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10_000));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The row with this label, scrolled into view. */
    private View row(String label) {
        // Rows are matched on SettingsItem.title in the adapter's data, not on shown views, so a
        // row that is off screen is still found and then scrolled to.
        List<?> items = ajustes.adapter.items;
        for (int i = 0; i < items.size(); i++) {
            if (label.equals(((SettingsItem) items.get(i)).title)) {
                ajustes.lista.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame: the list lays out
                return ajustes.lista.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row " + label);
    }

    /** Focuses the row, as the D-pad does, and presses it. */
    private void press(String label) {
        View row = row(label);
        row.requestFocus();
        row.performClick();
    }

    private String value(String label) {
        // The value is the row's second child view, so this relies on every row layout putting the
        // title first and the value text second.
        return ((TextView) ((ViewGroup) row(label)).getChildAt(1)).getText().toString();
    }

    /** The text of the open dialog's option that starts with this text. */
    private static TextView option(String text) {
        // Searches the dialog's whole decor view depth-first and returns the first TextView whose
        // text starts with the given text, so an option that another option's text begins with can
        // be matched first.
        TextView found = find(TrackMenu.currentDialog.getWindow().getDecorView(), text);
        if (found == null) throw new AssertionError("no option " + text);
        return found;
    }

    private static void pick(String text) {
        ((View) option(text).getParent()).performClick();
        // Runs the pending main-looper work, so the pick's effects (prefs written, dialog closed,
        // toasts shown) are done before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Visits children in order, depth-first; returns null when no TextView in the tree matches.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }
}
