/*
 * Walks from the home screen's radio tab to the station list, waits for its ten rows and clicks
 * the third. The intent that click starts opens MainActivity, and the test checks that the station
 * plays and the banner shows it. DOWN then moves to the next station. Finally the list is brought
 * back through its lifecycle and must show the clicked station first.
 */
package br.com.Zenlara.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import androidx.media3.common.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import unnamed.ChannelViews;
import unnamed.Sections;

/** Radio: RadiosActivity's list from radios.txt on the list host, and a station played in MainActivity's radio mode. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television", shadows = TvDevice.class)
public class RadioTest {
    /**
     * Kept in a field so close() can tear the player activity down after each test; it stays null
     * if a test fails before starting it.
     */
    private ActivityController<MainActivity> player;

    /**
     * Its next started intent is the one that opens home.
     */
    private LoginActivity login;

    @Before
    public void signIn() throws Exception {
        login = SignedIn.asNewUser("radio9", 2);
    }

    @After
    public void close() {
        if (player != null) player.pause().stop().destroy();
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.radioNome)).getText().toString();
    }

    /**
     * Waits up to 10 s for the player to be ready on a media item whose URI ends with the given
     * path.
     */
    private static boolean playing(MainActivity radio, String file) throws Exception {
        return SignedIn.idleUntil(() -> radio.player.getPlaybackState() == Player.STATE_READY
                && radio.player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith(file), 10_000);
    }

    @Test
    public void theBarsRadioTabOpensTheListAStationPlaysInRadioModeAndGoesIntoTheRecents() throws Exception {
        EscolhaActivity home = Robolectric.buildActivity(EscolhaActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((View) home.findViewById(android.R.id.content)).findViewWithTag(Sections.RADIOS).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(RadiosActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<RadiosActivity> list = Robolectric.buildActivity(RadiosActivity.class, open).setup();
        RadiosActivity radios = list.get();
        // Rows arrive only after radios.txt is fetched, hence the wait for all ten.
        assertTrue(SignedIn.idleUntil(() -> radios.lista.getChildCount() == 10, 10_000));
        View rock = radios.lista.getChildAt(2);
        assertEquals("Rock Brasil FM", name(rock));

        rock.performClick();
        Intent play = shadowOf(radios).getNextStartedActivity();
        player = Robolectric.buildActivity(MainActivity.class, play).setup();
        MainActivity radio = player.get();
        assertTrue(playing(radio, "/radio/rock-brasil.wav"));
        ChannelViews views = (ChannelViews) radio.bannerViews.getValue();
        assertEquals("Rock Brasil FM", views.name.getText().toString());
        // The info line joins the genre with the station's place in the list: index 2 reads "3 de
        // 10".
        assertEquals("Rock  ·  3 de 10", views.info.getText().toString());
        // DOWN plays the next station of the list.
        radio.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertTrue(playing(radio, "/radio/esporte.wav"));
        assertEquals("Esportes  ·  4 de 10", views.info.getText().toString());

        // Back on the list, the station picked heads it.
        list.pause().stop().restart().start().resume();
        // The clicked station heads the list, not the one DOWN moved on to.
        assertEquals("Rock Brasil FM", name(radios.lista.getChildAt(0)));
        assertEquals("Rádio Um", name(radios.lista.getChildAt(1)));
    }
}
