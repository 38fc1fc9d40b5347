package br.com.Zenlara.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.media3.common.Player;
import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.SubtitleView;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import unnamed.AppState;
import unnamed.TrackMenu;

/**
 * The VOD player started by Play on the details screen: it plays the list host's generated silent MP3
 * (a silent 150 s MP3 the list host makes for streams.example/….mp3), keeps the position in prefs "progresso" and resumes there.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    @Before
    public void signIn() throws Exception {
        SignedIn.asNewUser("player_t11", 2);
    }

    /** The intent Play on the details of that title gives (for a series, of its first season). */
    static Intent play(String title, boolean series, int tmdb) throws Exception {
        FichaActivity ficha = FichaActivityTest.open(title, series, tmdb);
        android.view.ViewGroup seasons = ficha.findViewById(R.id.tabTemporadas);
        if (series) seasons.getChildAt(0).performClick();
        ficha.findViewById(R.id.btnPlay).performClick();
        return shadowOf(ficha).getNextStartedActivity();
    }

    static ActivityController<PlayerActivity> start(Intent intent) throws Exception {
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        PlayerActivity screen = player.get();
        // The state, position and player error go into the failure message, so a player that never
        // reaches READY within 15 s shows where it stopped.
        boolean ready = SignedIn.idleUntil(() -> screen.player.getPlaybackState() == Player.STATE_READY, 15_000);
        assertTrue("ready: state " + screen.player.getPlaybackState() + " pos " + screen.player.getCurrentPosition()
                + " " + screen.player.getPlayerError(), ready);
        return player;
    }

    @Test
    public void playReachesReadyKeepsThePositionOnLeavingAndResumesThere() throws Exception {
        Intent intent = play("Cidade de Deus", false, 101);
        ActivityController<PlayerActivity> first = start(intent);
        assertEquals(150_000, first.get().player.getDuration());
        first.get().player.seekTo(60_000);
        // Waiting for 61 000 rather than 60 000 shows that playback ran on after the seek, so the
        // saved value cannot be only the seek target.
        SignedIn.idleUntil(() -> first.get().player.getCurrentPosition() >= 61_000, 5_000);
        // The position is written on leaving the screen, so the full pause, stop and destroy
        // sequence must run before prefs are read.
        first.pause().stop().destroy();
        long saved = first.get().getSharedPreferences("progresso", 0).getLong("f|Cidade de Deus", 0);
        assertTrue("saved " + saved, saved >= 61_000);

        // The same intent starts a new screen, which must resume at or after the saved position.
        PlayerActivity again = start(intent).get();
        assertTrue(again.player.getCurrentPosition() >= saved);
    }

    /** Plays on to the end of the entry playing (the position must be past 30 s for the end to count). */
    static void toTheEnd(PlayerActivity screen) throws Exception {
        // This is 1 s before the 150 000 ms end, well past the 30 s threshold.
        screen.player.seekTo(149_000);
        // Reaching the end may already have moved to the next entry or released the player, so
        // those outcomes also count as ended.
        assertTrue("ended", SignedIn.idleUntil(() -> screen.player == null || screen.vodIndex > 0
                || screen.player.getPlaybackState() == Player.STATE_ENDED, 5_000));
    }

    @Test
    public void theEndOfAnEpisodeStartsTheNext() throws Exception {
        Intent intent = play("Cidade dos Homens", true, 201);
        // The first season gives two episode URLs, so there is a next entry to move to.
        assertEquals(2, intent.getStringArrayExtra(PlayerActivity.EXTRA_URLS).length);
        PlayerActivity screen = start(intent).get();
        toTheEnd(screen);
        assertTrue(SignedIn.idleUntil(() -> screen.vodIndex == 1
                && screen.player.getPlaybackState() == Player.STATE_READY, 10_000));
        assertEquals("Cidade dos Homens - T1E2", screen.titleView.getText().toString());
    }

    @Test
    public void theEndOfTheLastEntryShowsTheEndScreenWithRecommendations() throws Exception {
        // The catalogue (catalogo.txt) as the app downloads it; TMDB's recommendations are matched against it.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, done) -> unnamed.UpdateCheckerKt.refreshCatalog(RuntimeEnvironment.getApplication(), true, done));
        PlayerActivity screen = start(play("Cidade de Deus", false, 101)).get();
        toTheEnd(screen);
        assertTrue(SignedIn.idleUntil(() -> screen.endScreen.getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.sectionRecommendations).getVisibility() == View.VISIBLE, 10_000));
        // On the last entry the end screen replaces closing, so the activity must still be alive.
        assertFalse(screen.isFinishing());
        assertEquals("Você terminou", ((TextView) screen.findViewById(R.id.playerFimTitulo)).getText().toString());
        // TMDB recommends 103 and 102 for 101; the catalogue holds 102 only.
        LinearLayout row = screen.findViewById(R.id.recRow);
        assertEquals(1, row.getChildCount());
        // Child 1 of a recommendation card is its title text.
        assertEquals("Central do Brasil", ((TextView) ((LinearLayout) row.getChildAt(0)).getChildAt(1)).getText().toString());
    }

    /** The panel button of the player with this text (the panel shows while paused). */
    static View panelButton(PlayerActivity screen, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        screen.botoes.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // This throws if no button has the text, which fails the test.
        return found.get(0);
    }

    /** The row of the open option dialog whose text contains this text, or null. */
    static View option(String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // With no dialog showing this returns null, so a stale dialog is never searched.
        if (TrackMenu.currentDialog == null || !TrackMenu.currentDialog.isShowing()) return null;
        TrackMenu.currentDialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The matched view is the row's text; its parent is the clickable row.
        return found.isEmpty() ? null : (View) found.get(0).getParent();
    }

    static boolean plays(PlayerActivity screen, String file) throws InterruptedException {
        // The file is matched by the URI's last path segment, and only once the player is READY.
        return SignedIn.idleUntil(() -> screen.player.getPlaybackState() == Player.STATE_READY
                && file.equals(screen.player.getCurrentMediaItem().localConfiguration.uri.getLastPathSegment()), 10_000);
    }

    /** T1E1's title data marks a recap (0-40 s) and an opening (60-80 s). */
    @Test
    public void skipMarksFromTheTitleDataSkipByTheButtonOrAtOnceWithPular() throws Exception {
        PlayerActivity screen = start(play("Cidade dos Homens", true, 201)).get();
        // Paused inside the recap, past the 5 s hint strip.
        screen.player.setPlayWhenReady(false);
        screen.player.seekTo(10_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(SignedIn.idleUntil(() -> screen.pular.getVisibility() == View.VISIBLE, 5_000));
        assertEquals("Pular resumo", screen.pular.getText().toString());
        screen.pular.performClick();
        // The click jumps to the recap's end at 40 s and hides the button.
        assertTrue(screen.player.getCurrentPosition() >= 40_000);
        assertEquals(View.GONE, screen.pular.getVisibility());

        // With "pular" set, entering the opening at 60 s skips straight to 80 s without showing
        // the button.
        AppState.prefs.edit().putBoolean("pular", true).apply();
        screen.player.seekTo(60_000);
        assertTrue(SignedIn.idleUntil(() -> screen.player.getCurrentPosition() >= 80_000, 5_000));
        assertEquals(View.GONE, screen.pular.getVisibility());
    }

    @Test
    public void theSourceDialogListsTheTitlesSourcesAPickPlaysItAndTheVersionSwitchPlaysTheOther() throws Exception {
        PlayerActivity screen = start(play("Cidade de Deus", false, 101)).get();
        screen.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        // Down has brought the focus to the panel; there right is left to the focus search along its buttons.
        long paused = screen.player.getCurrentPosition();
        assertTrue(screen.botoes.getChildAt(0).requestFocus());
        // False means the player did not consume DPAD_RIGHT; the unchanged position shows no seek
        // happened.
        assertFalse(screen.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)));
        assertEquals(paused, screen.player.getCurrentPosition());
        // The button is labelled with the source now playing.
        panelButton(screen, "Fonte 1").performClick();
        // This title has two sources, so there is no "Fonte 3".
        assertTrue(option("Fonte 1") != null && option("Fonte 3") == null);
        option("Fonte 2").performClick();
        assertTrue(plays(screen, "cidade-de-deus-dub-2.mp3"));

        panelButton(screen, "Versão").performClick();
        option("Legendado").performClick();
        assertTrue(plays(screen, "cidade-de-deus-leg.mp3"));
    }

    /** The stream add-ons' stand-in (StreamAddons, addons.txt) has two streams for Central do Brasil, whose title data has one source. */
    @Test
    public void theSourceDialogAlsoListsTheProvidersStreamsAndAPickPlaysOne() throws Exception {
        PlayerActivity screen = start(play("Central do Brasil", false, 102)).get();
        // The providers' streams join the source list after the title's own, and the player goes on to the first.
        assertTrue(plays(screen, "central-do-brasil-addon-1.mp3"));
        screen.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        panelButton(screen, "Fonte 2").performClick();
        assertTrue(option("Fonte 1") != null && option("Fonte 4") == null);
        option("Fonte 3").performClick();
        assertTrue(plays(screen, "central-do-brasil-addon-2.mp3"));
    }

    @Test
    public void theDetailsSubtitleSearchListsTheServicesSubtitlesAndAPickShowsItsCues() throws Exception {
        FichaActivity ficha = FichaActivityTest.open("Cidade de Deus", false, 101);
        ficha.findViewById(R.id.btnBuscarLegenda).performClick();
        PlayerActivity screen = start(shadowOf(ficha).getNextStartedActivity()).get();
        // The details search opens the subtitle dialog on its own, with no panel click.
        assertTrue(SignedIn.idleUntil(() -> option("por 1") != null && option("eng 1") != null, 10_000));
        option("por 1").performClick();
        assertTrue(SignedIn.idleUntil(() -> !screen.player.getCurrentCues().cues.isEmpty(), 10_000));
        assertEquals("Legenda de teste: primeira fala", screen.player.getCurrentCues().cues.get(0).text.toString());
        // The player's own search lists them again, the one on show ticked.
        screen.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        panelButton(screen, "Buscar legenda").performClick();
        // The subtitle on show carries two spaces and a check mark after its label.
        assertTrue(SignedIn.idleUntil(() -> option("por 1  \u2713") != null, 10_000));
        assertTrue(option("eng 1") != null && option("eng 1  \u2713") == null);
    }

    @Test
    public void theSubtitleViewTakesTheSizeAndBackgroundChosenInSettings() throws Exception {
        // Level 3 should give 1.5 times the default text size fraction, and no background should
        // give color 0. Both are read from private fields through reflection.
        AppState.prefs.edit().putInt("legenda", 3).putBoolean("legendaFundo", false).apply();
        SubtitleView view = start(play("Cidade de Deus", false, 101)).get().video.getSubtitleView();
        assertEquals(SubtitleView.DEFAULT_TEXT_SIZE_FRACTION * 1.5f, (float) ReflectionHelpers.getField(view, "defaultTextSize"), 1e-6f);
        assertEquals(0, ((CaptionStyleCompat) ReflectionHelpers.getField(view, "style")).backgroundColor);
    }
}
