/*
 * Checks the sports events screen in a TV configuration, with the device time zone shifted so that
 * the current hour reads as noon, because the served matches are timed from the start of that
 * hour. Before each test it waits until it is clear of an hour boundary, sets the zone, empties
 * the cached live channels and signs in; afterwards it restores the zone and the channel list
 * address. Helpers read the header and flatten the shelves into "shelf: title | badge" strings.
 * Tests compare those strings, follow a card into live TV, reach the screen from the live tab bar,
 * and check a failed fetch followed by an empty one.
 */
package br.com.Zenlara.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import androidx.media3.common.Player;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import unnamed.CacheHolder;
import unnamed.CollectionUtils;
import unnamed.Sections;

/**
 * Sports events (EventosActivity) against the stand-ins: the events list eventos.json on the list host merged with
 * the ESPN scoreboards, both computed by the Sports stand-in from stubs/data/sports.txt, seen at noon.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television", shadows = TvDevice.class)
public class EventosActivityTest {
    /**
     * Captured when the instance is built, before signIn changes the default zone, so restore can
     * put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Instant hour;

    @Before
    public void signIn() throws Exception {
        // The stand-in times its matches from the start of the current hour (stubs/data/sports.txt); the device's
        // zone is one where that hour is noon. Not within seconds of the next hour, so that both see the same hour.
        while (Instant.now().plusSeconds(15).truncatedTo(ChronoUnit.HOURS).isAfter(Instant.now())) Thread.sleep(1_000);
        hour = Instant.now().truncatedTo(ChronoUnit.HOURS);
        // Offset example: at 15:00 UTC it is 12 - 15 = -3, a zone of GMT-3 where the hour reads
        // 12; at 03:00 UTC it is +9.
        int offset = 12 - hour.atZone(ZoneOffset.UTC).getHour();
        // 3_600_000 ms is one hour. A negative offset already carries its minus sign, so only zero
        // or positive offsets get a "+".
        TimeZone.setDefault(new SimpleTimeZone(offset * 3_600_000, "GMT" + (offset < 0 ? "" : "+") + offset));
        // liveChannels is static, so it is emptied before each test.
        CacheHolder.liveChannels = Collections.emptyList();
        SignedIn.asNewUser("eventos14", 2);
    }

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        // Tests point channelsUrl at other lists, so the default is restored for later tests.
        CollectionUtils.channelsUrl = CollectionUtils.DEFAULT_CHANNELS_URL;
    }

    private static EventosActivity open() throws InterruptedException {
        EventosActivity screen = Robolectric.buildActivity(EventosActivity.class).setup().get();
        // The highlight text fills once loading ends, whether it succeeded or failed; the wait's
        // result is ignored and the screen is returned either way.
        SignedIn.idleUntil(() -> screen.destaque.text.getText().length() > 0, 10_000);
        return screen;
    }

    private static String header(EventosActivity screen) {
        return screen.destaque.title.getText() + ": " + screen.destaque.text.getText();
    }

    /** The event cards, shelf by shelf: "shelf: title | badge". */
    private static List<String> cards(EventosActivity screen) {
        List<String> out = new ArrayList<>();
        ViewGroup shelves = screen.findViewById(R.id.eventosPrateleiras);
        // Shelf titles sit at even indexes, each followed by its HorizontalScrollView; i + 1 <
        // count stops before a title that has no scroller after it.
        for (int i = 0; i + 1 < shelves.getChildCount(); i += 2) {
            // The scroller's only child is the row that holds the cards.
            ViewGroup row = (ViewGroup) ((HorizontalScrollView) shelves.getChildAt(i + 1)).getChildAt(0);
            for (int c = 0; c < row.getChildCount(); c++) {
                out.add(((TextView) shelves.getChildAt(i)).getText() + ": " + text(row.getChildAt(c), R.id.eventoTitulo)
                        + " | " + text(row.getChildAt(c), R.id.eventoSelo));
            }
        }
        return out;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void eventsAreGroupedByTimeWithTheScoreboardsMergedIn() throws Exception {
        EventosActivity screen = open();
        assertEquals("Eventos esportivos: 5 eventos · 1 ao vivo", header(screen));
        // The flag has to be set once the events are laid out.
        assertTrue(screen.eventsShown);
        // The scoreboard lists São Paulo at home: its score is turned round; Fluminense x Botafogo is over ("post").
        assertEquals(List.of("Ao vivo agora: Palmeiras x São Paulo | AO VIVO  2 x 1",
                "Começa em breve: Corinthians x Santos | 13:30", "Hoje: Grêmio x Internacional | 19:00",
                "Amanhã: Bahia x Vitória | Amanhã, 16:00", "Próximos dias: Cruzeiro x Atlético | "
                        + screen.dateFormat.format(Date.from(hour.plus(5_850, ChronoUnit.MINUTES))) + " 13:30"),
                cards(screen));
        // Index 1 is the first shelf's scroller, and its first card is the live match.
        ViewGroup shelves = screen.findViewById(R.id.eventosPrateleiras);
        View live = ((ViewGroup) ((HorizontalScrollView) shelves.getChildAt(1)).getChildAt(0)).getChildAt(0);
        assertEquals("Brasileirão  ·  AO VIVO 2 x 1 2T 20'", text(live, R.id.eventoDescricao));
        assertEquals("Assistir em Esporte Um", text(live, R.id.eventoAcao));
    }

    @Test
    public void anEventOpensItsChannelInLiveTv() throws Exception {
        EventosActivity screen = open();
        ViewGroup shelves = screen.findViewById(R.id.eventosPrateleiras);
        ((ViewGroup) ((HorizontalScrollView) shelves.getChildAt(1)).getChildAt(0)).getChildAt(0).performClick();
        // Clicking the live card opens live TV, which must then play that event's channel.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity tv = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Polls until the player is ready and its current item's last path segment names the
        // channel's stream, allowing up to 15_000.
        assertTrue(SignedIn.idleUntil(() -> tv.player.getPlaybackState() == Player.STATE_READY
                && "esporte-um.wav".equals(tv.player.getCurrentMediaItem().localConfiguration.uri.getLastPathSegment()), 15_000));
    }

    @Test
    public void theEventsTabOfLiveTvOpensTheEventsScreen() throws Exception {
        MainActivity tv = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedIn.idleUntil(() -> tv.channelAdapter.getItemCount() > 0, 10_000);
        // A left press on the remote brings up the tab bar, sent as a down and an up event.
        tv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        tv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
        // With a condition that is always false, this only runs the main looper for 300, as a
        // fixed wait.
        SignedIn.idleUntil(() -> false, 300);
        TextView tab = tv.liveLabelLayout.findViewWithTag(Sections.EVENTOS);
        assertEquals(View.VISIBLE, tv.liveLabelLayout.getVisibility());
        assertEquals("Eventos", tab.getText().toString());
        tab.performClick();
        // The EVENTOS tab, labelled "Eventos", starts EventosActivity.
        assertEquals(EventosActivity.class.getName(), shadowOf(tv).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHeaderTellsOfAFailedFetchThenOfNoEventsLeftAtTheNextRefresh() throws Exception {
        CollectionUtils.channelsUrl = "https://fast-tv-filmes.pages.dev/"; // a list host without eventos.json
        EventosActivity screen = open();
        // A failed fetch replaces the count in the header with an error message.
        assertEquals("Eventos esportivos: Não foi possível carregar os eventos", header(screen));
        CollectionUtils.channelsUrl = "https://channels.example/"; // a list whose only event is over
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60)); // the next refresh
        // The refresh runs after the looper is advanced; the header then reports no scheduled
        // events, and no shelves are left.
        assertTrue(SignedIn.idleUntil(() -> header(screen).endsWith("Nenhum evento agendado"), 10_000));
        assertEquals(List.of(), cards(screen));
    }
}
