/*
 * Acts as the phone side of the TV's remote-control WebSocket server. Each Phone opens a plain
 * socket, performs the upgrade handshake by hand, writes masked text frames and queues incoming
 * JSON messages from a reader thread. Tests pair phones by PIN, by on-screen approval or through
 * earlier trust, then send commands and match the state messages the server pushes against what
 * the activities show. The server is held in static ConnectServer fields and phones connect to one
 * fixed port shared by the whole JVM. A class-level step therefore stops servers left by other
 * class loaders, and each test starts the server again if it is not listening.
 */
package br.com.Zenlara.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import androidx.media3.common.Player;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingQueue;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import unnamed.CacheHolder;
import unnamed.ConnectServer;
import unnamed.TaskDispatcher;
import unnamed.TrackMenu;

/**
 * The phone remote: the test is the phone, a WebSocket client on 127.0.0.1:8999 (the server FastApp
 * starts). Pairing (PIN, on-screen approval or denial, trusted phones), commands on live TV
 * (list stubs/data/fast-tv-canais.pages.dev/canais.txt), on search and in the VOD player, pushed state, forgetting phones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television", shadows = TvDevice.class)
public class PhoneRemoteTest {
    private final ArrayList<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Every Phone adds itself here when constructed, so its socket is closed after the test.
     */
    private final ArrayList<Phone> phones = new ArrayList<>();

    /**
     * The server starts once per process. Robolectric runs other test configurations in other class
     * loaders in this JVM, and the first of them to start FastApp holds port 8999: stop that server,
     * so that this class's app serves the phone (started again below if its start found the port taken).
     */
    @BeforeClass
    public static void serverOfThisApp() throws Exception {
        // Looks for server threads named as this app names them but whose context class loader
        // differs from ConnectServer's in this class.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            ClassLoader loader = t.getContextClassLoader();
            if (t.getName().equals("fast-connect-server") && loader != null && loader != ConnectServer.class.getClassLoader()) {
                // Loads that loader's own ConnectServer by reflection, clears its running flag and
                // closes its server socket to free the port.
                Class<?> other = Class.forName("unnamed.ConnectServer", true, loader);
                other.getField("running").setBoolean(null, false);
                ServerSocket socket = (ServerSocket) other.getField("serverSocket").get(null);
                if (socket != null) socket.close();
            }
        }
    }

    @Before
    public void signIn() throws Exception {
        CacheHolder.liveChannels = Collections.emptyList();
        // This class's server gets up to 1 s to be listening; otherwise a new server thread is
        // started, under the name the class-level scan looks for.
        if (!SignedIn.idleUntil(PhoneRemoteTest::listening, 1_000)) {
            new Thread(new TaskDispatcher(RuntimeEnvironment.getApplication(), (byte) 10), "fast-connect-server").start();
        }
        SignedIn.asNewUser("celular15", 2);
        // The check is repeated with 5 s so a freshly started thread has time to bind.
        assertTrue("server listening", SignedIn.idleUntil(PhoneRemoteTest::listening, 5_000));
    }

    private static boolean listening() {
        // Listening means the static socket exists, is bound and is not closed.
        return ConnectServer.serverSocket != null && ConnectServer.serverSocket.isBound() && !ConnectServer.serverSocket.isClosed();
    }

    @After
    public void close() throws Exception {
        // Phones are closed first, which ends their reader threads, and activities are closed
        // after them in lifecycle order.
        for (Phone p : phones) p.socket.close();
        for (ActivityController<?> s : screens) s.pause().stop().destroy();
    }

    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        return c.get();
    }

    private MainActivity liveTv() throws Exception {
        MainActivity tv = start(MainActivity.class, new Intent());
        // Live TV counts as ready once the first channel's stream, canal-um.wav, is READY.
        assertTrue(plays(tv, "canal-um.wav"));
        return tv;
    }

    private static boolean plays(MainActivity tv, String file) throws InterruptedException {
        return SignedIn.idleUntil(() -> tv.player.getPlaybackState() == Player.STATE_READY
                && file.equals(tv.player.getCurrentMediaItem().localConfiguration.uri.getLastPathSegment()), 15_000);
    }

    /** A phone: the WebSocket upgrade, masked text frames out, frames in on a reader thread. */
    private final class Phone {
        /**
         * Connects in the field initializer, before the constructor body runs the handshake on
         * this socket.
         */
        final Socket socket = new Socket("127.0.0.1", 8999);
        /**
         * Text messages parsed as JSON, in arrival order; the reader thread fills the queue and
         * next drains it.
         */
        final LinkedBlockingQueue<JSONObject> in = new LinkedBlockingQueue<>();
        /**
         * Set by the reader thread when a read fails, including when the server closes the
         * connection; volatile so the test thread sees the change.
         */
        volatile boolean closed;

        Phone() throws Exception {
            phones.add(this);
            // WebSocket keys are 16 bytes in Base64; this string has 16 one-byte characters.
            String key = Base64.getEncoder().encodeToString("dezesseis bytes!".getBytes(StandardCharsets.ISO_8859_1));
            socket.getOutputStream().write(("GET / HTTP/1.1\r\nHost: tv\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Key: " + key + "\r\nSec-WebSocket-Version: 13\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            DataInputStream data = new DataInputStream(socket.getInputStream());
            // The reply is read one byte at a time up to the blank line that ends its headers, so
            // no frame bytes are taken early.
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) head.append((char) data.read());
            assertTrue(head.toString(), head.toString().startsWith("HTTP/1.1 101"));
            // base64(sha1(key + the RFC 6455 GUID)) for this key
            assertTrue(head.toString(), head.toString().contains("Sec-WebSocket-Accept: " + Base64.getEncoder().encodeToString(
                    java.security.MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes()))));
            Thread reader = new Thread(() -> {
                try {
                    while (true) {
                        // Server frames come unmasked: the low 4 bits of the first byte are the
                        // opcode and the second byte is the length, where 126 means a 16-bit
                        // length follows. At end of stream read returns -1, so len is -1,
                        // allocating the payload throws and closed is set.
                        int op = data.read() & 15;
                        int len = data.read();
                        if (len == 126) len = data.readUnsignedShort();
                        byte[] payload = new byte[len];
                        data.readFully(payload);
                        // Only text frames (opcode 1) are queued; other frames are read and
                        // dropped.
                        if (op == 1) in.add(new JSONObject(new String(payload, StandardCharsets.UTF_8)));
                    }
                } catch (Exception e) {
                    closed = true;
                }
            });
            // A daemon thread, so a reader blocked on the socket cannot keep the JVM running.
            reader.setDaemon(true);
            reader.start();
        }

        void send(String json) throws IOException {
            // Sends one final text frame. 0x81 is FIN plus opcode 1. The second byte sets the mask
            // bit with a 7-bit length, so a message must be at most 125 bytes. Client frames must
            // be masked: each payload byte is XORed with the key byte at its index modulo 4.
            byte[] p = json.getBytes(StandardCharsets.UTF_8);
            byte[] mask = {1, 2, 3, 4};
            OutputStream out = socket.getOutputStream();
            out.write(0x81);
            out.write(0x80 | p.length);
            out.write(mask);
            for (int i = 0; i < p.length; i++) out.write(p[i] ^ mask[i % 4]);
            out.flush();
        }

        /** The next message of that type (others are skipped), idling the main looper meanwhile. */
        JSONObject next(String type) throws Exception {
            // A one-element array lets the lambda hand back the match.
            JSONObject[] got = new JSONObject[1];
            SignedIn.idleUntil(() -> {
                // Messages of other types taken from the queue are discarded, not kept for later
                // calls.
                for (JSONObject m; (m = in.poll()) != null; ) {
                    if (m.optString("t").equals(type)) {
                        got[0] = m;
                        return true;
                    }
                }
                return false;
            }, 10_000);
            // After 10 s without a match the test fails and names the awaited type.
            assertNotNull("no " + type, got[0]);
            return got[0];
        }

        JSONObject hello(String cid, String pin, String reply) throws Exception {
            // The hello carries the client id, a display name built from it and the PIN; an empty
            // or wrong PIN leads to on-screen approval.
            send(new JSONObject().put("t", "hello").put("cid", cid).put("name", "Celular " + cid).put("pin", pin).toString());
            return next(reply);
        }

        /** Without the PIN: the screen asks ("Celular <cid> quer controlar esta TV") and Allow is pressed. */
        void askedAndAllowed(String cid) throws Exception {
            hello(cid, "", "pending");
            // Waits for a showing dialog, checks that it names this phone, presses the positive
            // button and then expects welcome.
            assertTrue(SignedIn.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5_000));
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Celular " + cid + " quer controlar esta TV", shadowOf(ask).getMessage().toString());
            ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            next("welcome");
        }

        JSONObject command(String json, String stateKey, Object value) throws Exception {
            // Older messages are dropped so only states pushed after this command can match.
            in.clear();
            send(json);
            // Up to 20 states are read, and a null stateKey accepts the first. A key starting with
            // screens. is looked up in the first element of screens after dropping those 8
            // characters, so screens.channel reads channel. Values are compared as strings, so a
            // missing field matches a value of null.
            for (int i = 0; i < 20; i++) {
                JSONObject s = next("state");
                if (stateKey == null || String.valueOf(value).equals(String.valueOf(stateKey.startsWith("screens.")
                        ? s.getJSONArray("screens").optJSONObject(0) == null ? null
                        : s.getJSONArray("screens").getJSONObject(0).opt(stateKey.substring(8)) : s.opt(stateKey)))) return s;
            }
            throw new AssertionError("no state with " + stateKey + "=" + value);
        }
    }

    @Test
    public void aPhoneWithThePinPairsGetsWelcomeAndTheLiveState() throws Exception {
        liveTv();
        Phone phone = new Phone();
        // The current pairingPin pairs at once; welcome describes the TV, and a state message
        // follows.
        JSONObject welcome = phone.hello("p1", ConnectServer.pairingPin, "welcome");
        assertEquals(ConnectServer.deviceName, welcome.getJSONObject("tv").getString("id"));
        assertEquals(ConnectServer.deviceLabel(), welcome.getJSONObject("tv").getString("name"));
        JSONObject state = phone.next("state");
        assertEquals("live", state.getString("mode"));
        assertEquals("Canal Um", state.getJSONArray("screens").getJSONObject(0).getString("channel"));
        assertEquals("Celular p1 conectado", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongPinGetsPendingAndTheScreenApprovesOrDenies() throws Exception {
        liveTv();
        Phone asks = new Phone();
        // A PIN that cannot be the current one: 111111 when the current one is 000000, otherwise
        // 000000.
        JSONObject pending = asks.hello("p2", "000000".equals(ConnectServer.pairingPin) ? "111111" : "000000", "pending");
        // A pending reply does not reveal the PIN; its pin field is empty.
        assertEquals("", pending.getString("pin"));
        assertTrue(SignedIn.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5_000));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Celular p2 quer controlar esta TV", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        asks.next("welcome");
        asks.next("state");

        Phone refused = new Phone();
        refused.hello("p3", "", "pending");
        // Waits for a dialog other than the one just answered.
        assertTrue(SignedIn.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != ask
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 5_000));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        refused.next("denied");
        // After denied the connection ends, which the reader thread reports through closed.
        assertTrue("closed after denial", SignedIn.idleUntil(() -> refused.closed, 3_000));
        // Denied phones are not trusted: asking again gets pending again.
        assertFalse(ConnectServer.trustedClientIds.contains("p3"));
    }

    @Test
    public void aTrustedPhonePairsWithoutThePin() throws Exception {
        liveTv();
        // Pairing once with the PIN makes p4 trusted, so a second connection without a PIN is
        // welcomed directly instead of pending.
        new Phone().hello("p4", ConnectServer.pairingPin, "welcome");
        new Phone().hello("p4", "", "welcome");
    }

    @Test
    public void tuneKeyVolumeAndGetStateActOnLiveTvAndTheStateIsPushed() throws Exception {
        MainActivity tv = liveTv();
        Phone phone = new Phone();
        phone.hello("p5", ConnectServer.pairingPin, "welcome");
        // Waits for a pushed state whose first screen shows Esporte Um before checking the stream.
        phone.command("{\"t\":\"tune\",\"channel\":\"Esporte Um\"}", "screens.channel", "Esporte Um");
        assertTrue(plays(tv, "esporte-um.wav"));
        // A typed number tunes that channel.
        phone.send("{\"t\":\"key\",\"code\":\"4\"}");
        assertTrue(plays(tv, "noticias-um.wav"));
        phone.command("{\"t\":\"getState\"}", "screens.channel", "Noticias Um");
        AudioManager audio = (AudioManager) tv.getSystemService(Context.AUDIO_SERVICE);
        // Volume moves in whole steps of the music stream. With a maximum of 15, for example, set
        // 0.5 gives (int) 7.5 = 7, and delta -1 then gives 6.
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The volume may change after the reply has come: it is waited for.
        phone.command("{\"t\":\"volume\",\"set\":0.5}", null, null);
        SignedIn.idleUntil(() -> audio.getStreamVolume(AudioManager.STREAM_MUSIC) == (int) (0.5f * max), 2_000);
        assertEquals((int) (0.5f * max), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        phone.command("{\"t\":\"volume\",\"delta\":-1}", null, null);
        SignedIn.idleUntil(() -> audio.getStreamVolume(AudioManager.STREAM_MUSIC) == (int) (0.5f * max) - 1, 2_000);
        assertEquals((int) (0.5f * max) - 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void textKeyTuneAndGetStateActOnSearch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Fills CacheHolder before the search screen opens.
        CacheHolder.load(app);
        BuscaActivity busca = start(BuscaActivity.class, new Intent());
        Phone phone = new Phone();
        phone.hello("p6", ConnectServer.pairingPin, "welcome");
        // text replaces the search field; the state reports screen search and the same text.
        JSONObject state = phone.command("{\"t\":\"text\",\"value\":\"canal\"}", "searchText", "canal");
        assertEquals("search", state.getString("screen"));
        assertEquals("canal", busca.campo.getText().toString());
        // DEL removes one character, so canal becomes cana.
        phone.command("{\"t\":\"key\",\"code\":\"DEL\"}", "searchText", "cana");
        assertEquals("cana", busca.campo.getText().toString());
        phone.command("{\"t\":\"getState\"}", "searchText", "cana");
        while (shadowOf(busca).getNextStartedActivity() != null) continue;
        // Earlier started intents were drained, so the next one is the tune's. From search, tune
        // starts MainActivity with the channel name as the CANAL extra.
        phone.send("{\"t\":\"tune\",\"channel\":\"Canal Dois\"}");
        assertTrue(SignedIn.idleUntil(() -> shadowOf(busca).peekNextStartedActivity() != null, 5_000));
        Intent live = shadowOf(busca).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("Canal Dois", live.getStringExtra("br.com.Zenlara.tv.CANAL"));
    }

    @Test
    public void homeAndTuneLandOnTheSignInScreenOnceTheSubscriptionExpiredOrTheUserSignedOut() throws Exception {
        Phone phone = new Phone();
        phone.hello("p10", ConnectServer.pairingPin, "welcome");
        // No live TV is open (an earlier test's may still be registered as the remote's screen).
        ConnectServer.playerStateProvider = null;
        android.app.Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) continue;
        // With the session's vencimento in the past, HOME leads to LoginActivity, whose error
        // shows that date as 03/02/2001.
        app.getSharedPreferences("fasttv_auth", 0).edit().putString("vencimento", "2001-02-03").commit();
        phone.send("{\"t\":\"key\",\"code\":\"HOME\"}");
        assertTrue(SignedIn.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 5_000));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), home.getComponent().getClassName());
        LoginActivity login = start(LoginActivity.class, home);
        assertEquals("Sua assinatura expirou em 03/02/2001. Renove para continuar assistindo.", login.txtErro.getText().toString());
        // Signed out (settings' sign-out clears the session): tune opens the sign-in screen, not live TV.
        app.getSharedPreferences("fasttv_auth", 0).edit().clear().commit();
        phone.send("{\"t\":\"tune\",\"channel\":\"Canal Dois\"}");
        assertTrue(SignedIn.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 5_000));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onSearchThePairingIsAskedAndTheVolumeActsAndIsPushed() throws Exception {
        BuscaActivity busca = start(BuscaActivity.class, new Intent());
        Phone phone = new Phone();
        // No PIN is sent, so pairing goes through the approval dialog over the search screen.
        phone.askedAndAllowed("p8");
        AudioManager audio = (AudioManager) busca.getSystemService(Context.AUDIO_SERVICE);
        // Level expected after set 0.2; with a maximum of 15, for example, (int) 3.0 = 3.
        int level = (int) (0.2f * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        // The reply must come from the search screen's state.
        phone.command("{\"t\":\"volume\",\"set\":0.2}", "screen", "search");
        SignedIn.idleUntil(() -> audio.getStreamVolume(AudioManager.STREAM_MUSIC) == level, 2_000);
        assertEquals(level, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void whileAFilmPlaysThePairingIsAskedAndThePhoneGetsThePlayerState() throws Exception {
        ActivityController<PlayerActivity> film = PlayerActivityTest.start(PlayerActivityTest.play("Cidade de Deus", false, 101));
        // Added to screens so @After closes the film as well.
        screens.add(film);
        Phone phone = new Phone();
        phone.askedAndAllowed("p9");
        // During a film the state's mode is vod and it carries the title, a playing flag and a
        // duration, 150000 for this film.
        JSONObject state = phone.command("{\"t\":\"getState\"}", "mode", "vod");
        assertEquals("Cidade de Deus", state.getString("title"));
        assertTrue(state.getBoolean("playing"));
        assertEquals(150_000, state.getLong("duration"));
    }

    @Test
    public void forgettingDevicesDropsThePhonesAndTheirTrust() throws Exception {
        Phone phone = new Phone();
        phone.hello("p7", ConnectServer.pairingPin, "welcome");
        AjustesActivity settings = start(AjustesActivity.class, new Intent());
        ArrayList<View> found = new ArrayList<>();
        // Scrolls the settings list and waits until the phone-remote row is bound and its text can
        // be found.
        settings.lista.scrollToPosition(18);
        assertTrue(SignedIn.idleUntil(() -> {
            found.clear();
            settings.getWindow().getDecorView().findViewsWithText(found, "Controle pelo celular", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        }, 5_000));
        // The matched text sits inside its row; the nearest clickable ancestor is the view that
        // handles the click.
        View row = found.get(0);
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        assertTrue(SignedIn.idleUntil(() -> TrackMenu.currentDialog != null && TrackMenu.currentDialog.isShowing(), 3_000));
        found.clear();
        TrackMenu.currentDialog.getWindow().getDecorView().findViewsWithText(found, "Desconectar aparelhos", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        // Forgetting devices drops connected phones, empties the trusted ids and removes
        // trusted_cids from the fast_connect preferences.
        assertTrue("dropped", SignedIn.idleUntil(() -> phone.closed, 3_000));
        assertTrue(ConnectServer.trustedClientIds.isEmpty());
        assertFalse(settings.getSharedPreferences("fast_connect", 0).contains("trusted_cids"));
        assertEquals("Aparelhos desconectados", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Trust is gone: without the PIN the phone has to wait for approval.
        new Phone().hello("p7", "", "pending");
    }
}
