/*
 * Drives MainActivity on a TV-configured Robolectric device through favourites, the sleep timer,
 * split screen and the account's screen limit, checking both the views and what ends up in the
 * account store. Each test signs an account in through SignedIn, builds the activity into the
 * shared live controller that the @After method tears down, and steers it with key events,
 * option-dialog picks and looper idling. The account store is read and written by path over HTTP
 * with OkHttp. That lets a test see what the app wrote and change data under it, as another device
 * would. Simulated looper time replaces real waits for the timers.
 */
package br.com.Zenlara.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import java.util.Set;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.AppAnalytics;
import unnamed.Channel;
import unnamed.PlayerController2;
import unnamed.TrackMenu;

/**
 * Live-TV extras on MainActivity: favourites and their sync with the account store, the sleep timer, split
 * screen, and the account's screen limit with its keep-alive (all against the stand-ins). The device is a TV
 * ({@link TvDevice}).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television", shadows = TvDevice.class)
public class LiveExtrasTest {
    private ActivityController<MainActivity> live;

    @After
    public void leave() {
        // Runs pause, stop and destroy in the order Android calls them when an activity goes away.
        if (live != null) live.pause().stop().destroy();
    }

    @Test
    public void aToggledFavouriteJoinsFavoritosAndReachesTheAccountStore() throws Exception {
        MainActivity tv = startLive("t8fav", 1);
        String name = playing(tv);
        key(tv, KeyEvent.KEYCODE_DPAD_LEFT); // the list
        key(tv, KeyEvent.KEYCODE_MENU); // favourite on the selected row
        // The layout found by this id is expected to gain a child tagged Favoritos while a
        // favourite exists and to lose it when the last one is removed.
        LinearLayout chips = tv.findViewById(2131362076);
        assertNotNull(chips.findViewWithTag("Favoritos"));
        // The channel just marked is expected at the head of channels2.
        assertEquals(name, ((Channel) tv.channels2.get(0)).name);
        // Locally the name joins the string set favorites in the Fast preferences; the store must
        // then hold a one-element JSON array with exactly that name.
        assertTrue(tv.getSharedPreferences("Fast", 0).getStringSet("favorites", null).contains(name));
        assertTrue(SignedIn.idleUntil(() -> store("usuarios/t8fav/favoritos/canais").equals(new JSONArray().put(name).toString()), 5000));

        key(tv, KeyEvent.KEYCODE_MENU); // and off again
        assertNull(chips.findViewWithTag("Favoritos"));
        // Toggling off removes the store entry entirely: a GET of the now empty path returns the
        // body null, not an empty array.
        assertTrue(SignedIn.idleUntil(() -> store("usuarios/t8fav/favoritos/canais").equals("null"), 5000));
    }

    @Test
    public void favouritesInTheAccountStoreAreMergedIn() throws Exception {
        // The account arrives with a favourite this device has never stored, so finding it in the
        // local set shows that it came from the store.
        SignedIn.putAccount("t8merge", "{\"senha\":\"x\",\"ativo\":true,\"vencimento\":\"ilimitado\",\"dispositivosMax\":1,"
                + "\"favoritos\":{\"canais\":[\"Noticias Um\"]}}");
        SignedIn.signIn("t8merge", "x");
        live = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity tv = live.get();
        // And tuned: a screen check still under way would end in the next test and leave AppAnalytics unlocked there.
        assertTrue(SignedIn.idleUntil(() -> tv.getSharedPreferences("Fast", 0).getStringSet("favorites", Set.of())
                .contains("Noticias Um") && tv.player.getMediaItemCount() == 1, 10_000));
    }

    @Test
    public void theSleepTimerEndsPlaybackWhenItRunsOut() throws Exception {
        MainActivity tv = startLive("t8sleep", 1);
        // In this flow the sleep timer is set in settings: the menu pick is expected to start
        // AjustesActivity rather than open a timer dialog.
        key(tv, KeyEvent.KEYCODE_MENU);
        pick(TrackMenu.currentDialog, "Desligamento automático");
        Intent settings = shadowOf(tv).getNextStartedActivity();
        assertEquals(AjustesActivity.class.getName(), settings.getComponent().getClassName());
        // Live TV is paused before settings is built and resumed before settings is stopped, which
        // is the order Android uses when one activity covers another and then closes; the timer
        // chosen in settings must still be running afterwards.
        live.pause();
        ActivityController<AjustesActivity> ajustes = Robolectric.buildActivity(AjustesActivity.class, settings).setup();
        clickRow(ajustes.get().lista, "Desligamento automático");
        pick(TrackMenu.currentDialog, "Desliga em 30 min");
        ajustes.pause();
        live.resume();
        ajustes.stop().destroy();

        // The toast count is a baseline. 29 min minus 1 s of looper time must add no toast. 2 s
        // more passes 29 min and shows the warning. One more minute, at 30 min plus 1 s, finishes
        // the activity.
        int toasts = ShadowToast.shownToastCount();
        idle(Duration.ofMinutes(29).minusSeconds(1));
        assertEquals(toasts, ShadowToast.shownToastCount());
        idle(Duration.ofSeconds(2)); // the warning a minute before the end
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Desliga em "));
        assertFalse(tv.isFinishing());
        idle(Duration.ofMinutes(1));
        assertTrue(tv.isFinishing());
    }

    @Test
    public void splitScreenStartsASecondPlayerAndStops() throws Exception {
        MainActivity tv = startLive("t8split", 1);
        key(tv, KeyEvent.KEYCODE_MENU);
        pick(TrackMenu.currentDialog, "Tela dividida");
        // Split mode gives screen 2 its own PlayerController2, whose player must be the one
        // attached to the view with this id.
        assertTrue(tv.splitScreenActive);
        PlayerController2 second = tv.secondaryScreen;
        assertNotNull(second.player);
        assertEquals(second.player, ((PlayerView) tv.findViewById(2131362149)).getPlayer());
        assertEquals(View.VISIBLE, tv.findViewById(2131362104).getVisibility());
        key(tv, KeyEvent.KEYCODE_DPAD_DOWN); // the list is open for screen 2: the next channel plays there
        key(tv, KeyEvent.KEYCODE_DPAD_CENTER);
        String other = second.channel.name;
        assertNotEquals(playing(tv), other);
        // Screen 2 holds exactly one media item, the channel chosen for it.
        assertEquals(1, second.player.getMediaItemCount());

        key(tv, KeyEvent.KEYCODE_BACK); // closes the list
        key(tv, KeyEvent.KEYCODE_BACK); // ends split mode; the main screen takes screen 2's channel
        assertFalse(tv.splitScreenActive);
        assertNull(tv.secondaryScreen);
        // After split mode ends, the second controller has dropped its player, the view shows none
        // and the main screen plays the channel screen 2 had.
        assertNull(second.player);
        assertEquals(other, playing(tv));
        assertNull(((PlayerView) tv.findViewById(2131362149)).getPlayer());
    }

    @Test
    public void atTheScreenLimitNothingPlaysUntilTheUserWatchesHere() throws Exception {
        long now = System.currentTimeMillis();
        // dispositivosMax 1 with one active screen updated just now means the only allowed screen
        // is in use on another device.
        SignedIn.putAccount("t8limit", "{\"senha\":\"x\",\"ativo\":true,\"vencimento\":\"ilimitado\",\"dispositivosMax\":1,"
                + "\"telasAtivas\":{\"sala\":{\"deviceId\":\"sala\",\"nomeAparelho\":\"TV da Sala\",\"tipo\":\"tv\",\"titulo\":\"Canal Um\",\"atualizadoEm\":" + now + "}}}");
        SignedIn.signIn("t8limit", "x");
        live = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity tv = live.get();
        // The app asks through a dialog that names the other device; until it is answered, no
        // media item is loaded and AppAnalytics stays locked.
        assertTrue(SignedIn.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("TV da Sala"));
        assertEquals(0, tv.player.getMediaItemCount());
        assertFalse(AppAnalytics.unlocked);

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // "Assistir Aqui"
        assertTrue(SignedIn.idleUntil(() -> tv.player.getMediaItemCount() == 1, 5000));
        // Watching here removes the other device's entry and registers this device under its own
        // id.
        JSONObject screens = new JSONObject(store("usuarios/t8limit/telasAtivas"));
        assertFalse(screens.has("sala"));
        assertTrue(screens.has(screenId()));
    }

    @Test
    public void aFreeScreenRegistersKeepsAliveAndIsGivenBackWhenLeft() throws Exception {
        // Two allowed screens leave one free, so this device registers without a prompt.
        MainActivity tv = startLive("t8alive", 2);
        assertTrue(AppAnalytics.unlocked);
        String path = "usuarios/t8alive/telasAtivas/" + screenId();
        // The first registration's atualizadoEm; the keep-alive must overwrite it within 20 s,
        // which shows up as the stored JSON no longer containing that exact value.
        long first = new JSONObject(store(path)).getLong("atualizadoEm");
        assertTrue(SignedIn.idleUntil(() -> !store(path).contains("\"atualizadoEm\":" + first), 20_000));

        live.pause().stop(); // leaving the screen gives it back, and playback stops 45 s later
        assertTrue(SignedIn.idleUntil(() -> store(path).equals("null"), 5000));
        // In looper time playback is still not idle 44 s after stop; 2 s later, past 45 s, the
        // player has gone idle.
        idle(Duration.ofSeconds(44));
        assertNotEquals(Player.STATE_IDLE, tv.player.getPlaybackState());
        idle(Duration.ofSeconds(2));
        assertEquals(Player.STATE_IDLE, tv.player.getPlaybackState());
        live.start().resume(); // back: the screen is asked for again and the channel tuned
        assertTrue(SignedIn.idleUntil(() -> AppAnalytics.unlocked && !store(path).equals("null"), 5000));
        assertTrue(SignedIn.idleUntil(() -> tv.player.getPlaybackState() != Player.STATE_IDLE, 5000));
    }

    @Test
    public void aScreenDeletedOnTheServerEndsTheSession() throws Exception {
        MainActivity tv = startLive("t8gone", 1);
        // Another device takes the only screen ("Assistir Aqui" there ends this one).
        send("PUT", "usuarios/t8gone/telasAtivas", "{\"quarto\":{\"deviceId\":\"quarto\",\"nomeAparelho\":\"TV do Quarto\","
                + "\"tipo\":\"tv\",\"titulo\":\"Canal Um\",\"atualizadoEm\":" + System.currentTimeMillis() + "}}");
        // The PUT replaces the whole telasAtivas node and so deletes this device's entry; within
        // 20 s the app must lock AppAnalytics, tell the user and stop the player.
        assertTrue(SignedIn.idleUntil(() -> !AppAnalytics.unlocked, 20_000));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sua conta iniciou a reprodução em outro aparelho.", shadowOf(dialog).getMessage().toString());
        assertEquals(Player.STATE_IDLE, tv.player.getPlaybackState());
    }

    // --- helpers

    /** Signs a new account in, opens live TV and waits until its first channel is tuned. */
    private MainActivity startLive(String user, int screens) throws Exception {
        // screens becomes the new account's limit of simultaneous screens.
        SignedIn.asNewUser(user, screens);
        live = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity tv = live.get();
        assertTrue("tuned", SignedIn.idleUntil(() -> tv.player.getMediaItemCount() == 1, 10_000));
        return tv;
    }

    private static String playing(MainActivity tv) {
        // Name of the channel at currentIndex in channels2, which is the main screen's channel.
        return ((Channel) tv.channels2.get(tv.currentIndex)).name;
    }

    private static void key(MainActivity tv, int code) {
        // A full press, down then up, followed by running every task posted to the main looper, so
        // the key's effects are visible when this returns.
        tv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        tv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idle(Duration time) {
        // Moves the main looper's clock forward by the given time and runs the delayed tasks that
        // fall due, so timers of minutes finish at once.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Clicks the option of an option dialog whose text starts with the given text. */
    private static void pick(Dialog dialog, String text) {
        // Fails with a clear message when no option dialog is open, instead of a null pointer.
        assertNotNull("a menu is open", dialog);
        View row = find(dialog.getWindow().getDecorView(), text);
        // The match is a TextView whose text starts with the given text; its parent, the option
        // row, is what gets clicked.
        assertNotNull(text, row);
        ((View) row.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickRow(RecyclerView list, String text) {
        // Rows exist only while they are bound, so each position is scrolled to and the looper
        // idled before its holder is looked up. The first row with a matching text is clicked, and
        // no match fails the test.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(p);
            if (holder != null && find(holder.itemView, text) != null) {
                holder.itemView.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static View find(View v, String text) {
        // Depth-first in child order; it returns the first TextView whose text starts with the
        // given text, or null.
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    private static String screenId() {
        // This device's screen id, which is the key of its entry under telasAtivas.
        return RuntimeEnvironment.getApplication().getSharedPreferences("fast_connect", 0).getString("tv_uuid", null);
    }

    private static String store(String path) {
        // Any failed request becomes an assertion error, so it fails the test where it is read.
        try {
            return send("GET", path, null);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String send(String method, String path, String json) throws Exception {
        // .json is appended to the path. A null json sends no body, which OkHttp requires for GET,
        // and try-with-resources closes the response once its body is read.
        Request request = new Request.Builder().url("https://login-db.example/" + path + ".json")
                .method(method, json == null ? null : RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            return r.body().string();
        }
    }
}
