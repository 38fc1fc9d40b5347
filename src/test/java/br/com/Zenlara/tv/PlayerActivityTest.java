package br.com.Zenlara.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.media3.common.Player;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import unnamed.AppState;
import unnamed.MarkSegments;
import unnamed.SegmentMark;
import unnamed.SegmentType;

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
        SignedIn.idleUntil(() -> first.get().player.getCurrentPosition() >= 61_000, 5_000);
        first.pause().stop().destroy();
        long saved = first.get().getSharedPreferences("progresso", 0).getLong("f|Cidade de Deus", 0);
        assertTrue("saved " + saved, saved >= 61_000);

        PlayerActivity again = start(intent).get();
        assertTrue(again.player.getCurrentPosition() >= saved);
    }

    /** Plays on to the end of the entry playing (the position must be past 30 s for the end to count). */
    static void toTheEnd(PlayerActivity screen) throws Exception {
        screen.player.seekTo(149_000);
        assertTrue("ended", SignedIn.idleUntil(() -> screen.player == null || screen.vodIndex > 0
                || screen.player.getPlaybackState() == Player.STATE_ENDED, 5_000));
    }

    @Test
    public void theEndOfAnEpisodeStartsTheNext() throws Exception {
        Intent intent = play("Cidade dos Homens", true, 201);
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
        assertFalse(screen.isFinishing());
        assertEquals("Você terminou", ((TextView) screen.findViewById(R.id.playerFimTitulo)).getText().toString());
        // TMDB recommends 103 and 102 for 101; the catalogue holds 102 only.
        LinearLayout row = screen.findViewById(R.id.recRow);
        assertEquals(1, row.getChildCount());
        assertEquals("Central do Brasil", ((TextView) ((LinearLayout) row.getChildAt(0)).getChildAt(1)).getText().toString());
    }

    /** The code has no source of skip segments (nothing sets markSegments); the test gives them as one would. */
    @Test
    public void skipIntroSkipsByTheButtonOrAtOnceWithPular() throws Exception {
        PlayerActivity screen = start(play("Cidade de Deus", false, 101)).get();
        // Paused inside the intro, past the 5 s hint strip.
        screen.player.setPlayWhenReady(false);
        screen.player.seekTo(10_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        java.util.ArrayList<SegmentMark> marks = new java.util.ArrayList<>();
        marks.add(new SegmentMark(SegmentType.ABERTURA, 0, 40_000L));
        marks.add(new SegmentMark(SegmentType.ABERTURA, 60_000, 80_000L));
        screen.markSegments = new MarkSegments(marks);
        assertTrue(SignedIn.idleUntil(() -> screen.pular.getVisibility() == View.VISIBLE, 5_000));
        screen.pular.performClick();
        assertTrue(screen.player.getCurrentPosition() >= 40_000);
        assertEquals(View.GONE, screen.pular.getVisibility());

        AppState.prefs.edit().putBoolean("pular", true).apply();
        screen.player.seekTo(60_000);
        assertTrue(SignedIn.idleUntil(() -> screen.player.getCurrentPosition() >= 80_000, 5_000));
        assertEquals(View.GONE, screen.pular.getVisibility());
    }
}
