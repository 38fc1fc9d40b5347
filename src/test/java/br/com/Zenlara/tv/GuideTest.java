/*
 * Robolectric tests, on a television-landscape configuration, of live TV in MainActivity and of
 * GuideActivity, driven through D-pad key events. Each test first waits in liveTvWithGuide until
 * the player is ready and the static map ActivityHelper.programmes holds the guides. It then
 * compares what the screens show against that map and against ActivityHelper.nowAndNext. Reminders
 * are checked in Favorites.prefs under "channel|startMillis", and channel changes through the
 * guide's result intent or a started MainActivity. The last test feeds an HTML fragment straight
 * to ProgramGuide.parse. The field screen holds the live-TV controller, and the @After step tears
 * it down.
 */
package br.com.Zenlara.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import androidx.media3.common.Player;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import unnamed.ActivityHelper;
import unnamed.CacheHolder;
import unnamed.Channel;
import unnamed.Favorites;
import unnamed.Pair2;
import unnamed.ProgramEntry;
import unnamed.ProgramGuide;
import unnamed.TrackMenu;

/**
 * The programme guide (EPG) of live TV: loaded from the Guide stand-in's meuguia.tv pages for the channels that
 * guia.txt names (Canal Um is GLB there, Esporte Um ESP), and from its www.guiadetv.com page for Sem Grupo, whose slug
 * is that page's address; shown in the info panel and in GuideActivity, whose reminders go off when their programme starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television", shadows = TvDevice.class)
public class GuideTest {
    private ActivityController<MainActivity> screen;

    @Before
    public void signIn() throws Exception {
        // The cached live channel list is emptied before sign-in, so each test loads the channels
        // again.
        CacheHolder.liveChannels = Collections.emptyList();
        SignedIn.asNewUser("guia9", 2);
    }

    @After
    public void close() {
        // pause, stop and destroy run in lifecycle order, so the activity's teardown callbacks run
        // before the next test.
        if (screen != null) screen.pause().stop().destroy();
    }

    /** Live TV, playing its first channel (Canal Um), once the guide of both channels in guia.txt is loaded. */
    private MainActivity liveTvWithGuide() throws Exception {
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity tv = screen.get();
        // This waits up to 30 seconds for playback to be ready and for the guides of both channels
        // to be in.
        assertTrue("guide loaded", SignedIn.idleUntil(() -> tv.player.getPlaybackState() == Player.STATE_READY
                && ActivityHelper.programmes.containsKey("Canal Um") && ActivityHelper.programmes.containsKey("Esporte Um"), 30_000));
        assertEquals("Canal Um", ((Channel) tv.channels2.get(tv.currentIndex)).name);
        // Noticias Um's slug has no page on the guide site (404): that channel has no guide, the others do.
        assertFalse(ActivityHelper.programmes.containsKey("Noticias Um"));
        return tv;
    }

    private static void press(Activity screen, int key) {
        // A key is sent as a down and an up event, as a real press is, so handlers that act on
        // either one see it.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
    }

    @Test
    public void theGuidePageFeedsTheInfoPanelWithNowAndNext() throws Exception {
        MainActivity tv = liveTvWithGuide();
        List<ProgramEntry> guide = ActivityHelper.programmes.get("Canal Um");
        List<String> glb = Arrays.asList("Jornal da Globo", "Corujão", "Hora Um", "Bom Dia Brasil", "Encontro", "Jornal Hoje",
                "Sessão da Tarde", "Vale a Pena Ver de Novo", "Malhação", "Novela das Seis", "Novela das Sete", "Jornal Nacional",
                "Novela das Nove", "Tela Quente");
        // Every parsed title must come from the list above; the page may leave some of them out.
        for (ProgramEntry p : guide) assertTrue(p.title, glb.contains(p.title));
        Pair2 nowAndNext = ActivityHelper.nowAndNext("Canal Um");
        ProgramEntry now = (ProgramEntry) nowAndNext.first;
        ProgramEntry next = (ProgramEntry) nowAndNext.second;
        // The next programme starts exactly where the current one ends.
        assertEquals(now.endMillis, next.startMillis);

        // LEFT brings up the info panel for the channel that is playing; the fixed wait below lets
        // it draw.
        press(tv, KeyEvent.KEYCODE_DPAD_LEFT);
        SignedIn.idleUntil(() -> false, 500);
        assertEquals(now.title, ((TextView) tv.lazyProgramName.getValue()).getText().toString());
        String times = ((TextView) tv.lazyProgramTimes.getValue()).getText().toString();
        assertTrue(times, times.contains(next.title));
        // The banner starts with the title of the programme now on the air.
        assertTrue(tv.bannerProgramme.getText().toString().startsWith(now.title));
        // The next row, Canal Dois, has no guide: the panel says so and shows no times.
        press(tv, KeyEvent.KEYCODE_DPAD_DOWN);
        SignedIn.idleUntil(() -> false, 500);
        // A channel with no guide shows the sem_programacao string as its programme name.
        assertEquals(tv.getString(R.string.sem_programacao), ((TextView) tv.lazyProgramName.getValue()).getText().toString());
        assertEquals("", ((TextView) tv.lazyProgramTimes.getValue()).getText().toString());
    }

    @Test
    public void theGuideOpensFromLiveTvSetsAReminderAndTunesThePickedChannel() throws Exception {
        MainActivity tv = liveTvWithGuide();
        // RIGHT starts GuideActivity for a result; Robolectric only records that intent, so the
        // test builds the activity from it.
        press(tv, KeyEvent.KEYCODE_DPAD_RIGHT);
        ShadowActivity.IntentForResult opened = shadowOf(tv).getNextStartedActivityForResult();
        assertEquals(GuideActivity.class.getName(), opened.intent.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, opened.intent).setup().get();
        SignedIn.idleUntil(() -> false, 300);
        // The guide lists five channels.
        assertEquals(5, guide.channels.size());
        // The guide opens on the playing channel's programmes.
        assertEquals(ActivityHelper.programmes.get("Canal Um"), guide.programAdapter.items);
        assertTrue(guide.info.getText().toString().startsWith("Canal Um · "));

        // A programme yet to come: its detail panel offers a reminder, which the button marks and stores.
        int future = 0;
        while (((ProgramEntry) guide.programAdapter.items.get(future)).startMillis <= System.currentTimeMillis()) future++;
        ProgramEntry later = (ProgramEntry) guide.programAdapter.items.get(future);
        // findViewHolderForAdapterPosition gives null for rows not laid out, so the row is
        // scrolled into view and given time first.
        guide.programmeList.scrollToPosition(future);
        SignedIn.idleUntil(() -> false, 100);
        guide.programmeList.findViewHolderForAdapterPosition(future).itemView.performClick();
        SignedIn.idleUntil(() -> false, 100);
        // Opening a programme moves focus to the detail panel's action button.
        assertTrue(guide.fichaAssistir.hasFocus());
        assertEquals(later.title, guide.fichaTitulo.getText().toString());
        TextView remind = guide.findViewById(R.id.btn_watch_ficha);
        assertEquals("Lembrar", remind.getText().toString());
        remind.performClick();
        assertEquals("Lembrete marcado", remind.getText().toString());
        // The reminder is stored under "channel|startMillis", with the programme's title as its
        // value.
        assertEquals(later.title, Favorites.prefs().getString("Canal Um|" + later.startMillis, null));
        // A second press cancels it and removes the key.
        remind.performClick();
        assertEquals("Lembrar", remind.getText().toString());
        assertFalse(Favorites.prefs().contains("Canal Um|" + later.startMillis));
        // The programme on the air offers no reminder.
        guide.programmeList.findViewHolderForAdapterPosition(future - 1).itemView.performClick();
        SignedIn.idleUntil(() -> false, 100);
        assertEquals(View.GONE, remind.getVisibility());

        // Picking another channel with the remote: focusing its row shows its programmes, OK returns it, live TV tunes it.
        int esporte = 0;
        while (!((Channel) guide.channels.get(esporte)).name.equals("Esporte Um")) esporte++;
        View row = guide.channelList.findViewHolderForAdapterPosition(esporte).itemView;
        // Focus alone, without a click, swaps in the focused channel's programmes.
        assertTrue(row.requestFocus());
        SignedIn.idleUntil(() -> false, 300);
        assertEquals(ActivityHelper.programmes.get("Esporte Um"), guide.programAdapter.items);
        // The click ends the guide with RESULT_OK and a result intent naming the channel.
        row.performClick();
        assertTrue(guide.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(guide).getResultCode());
        // The result is handed back to live TV by hand, which then tunes the picked channel.
        shadowOf(tv).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(guide).getResultIntent());
        assertEquals("Esporte Um", ((Channel) tv.channels2.get(tv.currentIndex)).name);
        assertTrue(SignedIn.idleUntil(() -> tv.player.getPlaybackState() == Player.STATE_READY
                && tv.player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/esporte-um.wav"), 10_000));
    }

    @Test
    public void aSlugThatIsAGuiadetvAddressGivesItsChannelThatPagesProgrammes() throws Exception {
        MainActivity tv = liveTvWithGuide();
        // Sem Grupo's slug is https://www.guiadetv.com/canal/SBT: SBT's day there, each at its own start (Brasília time).
        Map<String, String> sbt = Map.of("The Noite", "00:00", "Madrugada de Séries", "01:30", "Primeiro Impacto", "06:00",
                "Casos de Família", "10:00", "Chaves", "12:00", "Tá na Hora", "14:00", "Novela da Tarde", "16:00",
                "SBT Brasil", "19:45", "Programa do Ratinho", "21:00", "Sessão Especial", "22:30");
        // Formatting in the America/Sao_Paulo zone makes the start times compare as Brasília clock
        // times, whatever the JVM's default zone.
        SimpleDateFormat clock = new SimpleDateFormat("HH:mm");
        clock.setTimeZone(TimeZone.getTimeZone("America/Sao_Paulo"));
        List<ProgramEntry> guide = ActivityHelper.programmes.get("Sem Grupo");
        assertFalse(guide.isEmpty());
        // A title missing from the map gives null, which no formatted time equals, so this also
        // checks the titles.
        for (ProgramEntry p : guide) assertEquals(p.title, sbt.get(p.title), clock.format(new Date(p.startMillis)));
        ProgramEntry now = (ProgramEntry) ActivityHelper.nowAndNext("Sem Grupo").first;
        // UP from the first channel wraps around to the last.
        press(tv, KeyEvent.KEYCODE_DPAD_UP); // round to the last channel, Sem Grupo
        assertTrue(SignedIn.idleUntil(() -> tv.bannerProgramme.getText().toString().startsWith(now.title), 5_000));
    }

    @Test
    public void aReminderGoesOffWhenItsProgrammeStartsAndOpensItsChannel() throws Exception {
        MainActivity tv = liveTvWithGuide();
        press(tv, KeyEvent.KEYCODE_DPAD_RIGHT);
        ActivityController<GuideActivity> shown = Robolectric.buildActivity(GuideActivity.class,
                shadowOf(tv).getNextStartedActivityForResult().intent).setup();
        // Live TV is closed while the guide stays open, so only the guide can raise the reminder.
        // screen is set to null so @After does not destroy it a second time.
        screen.pause().stop().destroy(); // the guide stays in front
        screen = null;
        GuideActivity guide = shown.get();
        SignedIn.idleUntil(() -> false, 300);
        int esporte = 0;
        while (!((Channel) guide.channels.get(esporte)).name.equals("Esporte Um")) esporte++;
        assertTrue(guide.channelList.findViewHolderForAdapterPosition(esporte).itemView.requestFocus());
        SignedIn.idleUntil(() -> false, 300);
        int next = 0;
        while (((ProgramEntry) guide.programAdapter.items.get(next)).startMillis <= System.currentTimeMillis() + 60_000) next++;
        ProgramEntry later = (ProgramEntry) guide.programAdapter.items.get(next);
        guide.programmeList.scrollToPosition(next);
        SignedIn.idleUntil(() -> false, 100);
        guide.programmeList.findViewHolderForAdapterPosition(next).itemView.performClick();
        SignedIn.idleUntil(() -> false, 100);
        TextView remind = guide.findViewById(R.id.btn_watch_ficha);
        remind.performClick();
        assertEquals("Lembrete marcado", remind.getText().toString());

        // Nothing a minute before the programme starts; at its start the guide tells of it and offers its channel.
        Object before = TrackMenu.currentDialog;
        // This advances the main looper's clock to one minute before the start; no new dialog
        // appears yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(later.startMillis - System.currentTimeMillis() - 60_000));
        assertEquals(before, TrackMenu.currentDialog);
        // Another 61 seconds crosses the start time, and the reminder dialog appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        ArrayList<View> found = new ArrayList<>();
        TrackMenu.currentDialog.getWindow().getDecorView().findViewsWithText(found, later.title, View.FIND_VIEWS_WITH_TEXT);
        TrackMenu.currentDialog.getWindow().getDecorView().findViewsWithText(found, "Assistir Esporte Um", View.FIND_VIEWS_WITH_TEXT);
        // One view matches the programme title and one matches the watch label, so the count is
        // two.
        assertEquals(2, found.size());
        // The panel's button no longer offers the reminder of a programme on the air.
        assertEquals("Lembrar", remind.getText().toString());
        assertEquals(View.GONE, remind.getVisibility());
        ((View) found.get(1).getParent()).performClick();
        assertFalse(Favorites.prefs().contains("Esporte Um|" + later.startMillis));
        Intent open = shadowOf(guide).getNextStartedActivity();
        assertEquals("Esporte Um", open.getStringExtra("br.com.Zenlara.tv.CANAL"));
        // The new live TV goes into screen, so @After tears it down.
        screen = Robolectric.buildActivity(MainActivity.class, open).setup();
        shown.pause().stop().destroy();
        assertTrue(SignedIn.idleUntil(() -> screen.get().player.getPlaybackState() == Player.STATE_READY
                && screen.get().player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/esporte-um.wav"), 10_000));
    }

    @Test
    public void theGuidePageIsDatedByItsDayHeadersAndRunsPastMidnight() {
        String page = "<li class=\"subheader devicepadding\">Segunda-feira, 14/12</li>\n"
                + "<li><div class='lileft time'>23:00</div><div class=\"licontent\"><h2>Late &amp; Live</h2><h3> </h3></div></li>\n"
                + "<li><div class='lileft time'>00:30</div><div class=\"licontent\"><h2>Madrugada</h2><h3>Filme</h3></div></li>\n"
                + "<li><div class='lileft time'>01:00</div><div class=\"licontent\"><h2></h2></div></li>\n"
                + "<li><div class='lileft time'>02:00</div><div class=\"licontent\"><h2>Sem Fim</h2></div></li>\n";
        // This is the reference time, noon of the day the header names. Worked example: 23:00 is
        // noon plus 11 hours, 00:30 is plus 12.5 hours on the next day, and 01:00 is plus 13
        // hours.
        long noonDec14 = 1797260400000L; // 2026-12-14 12:00 in Brasília (UTC-3)
        // The header gives the date, and a time earlier than the previous one rolls over to the
        // next day.
        List<ProgramEntry> programmes = ProgramGuide.INSTANCE.parse(page, noonDec14);
        long hour = 3_600_000L;
        // The untitled one and the last one (its end unknown) are left out; the blank subtitle is none.
        assertEquals(Arrays.asList(
                new ProgramEntry("Late & Live", null, noonDec14 + 11 * hour, noonDec14 + 12 * hour + hour / 2, null, 16),
                new ProgramEntry("Madrugada", "Filme", noonDec14 + 12 * hour + hour / 2, noonDec14 + 13 * hour, null, 16)), programmes);
    }
}
