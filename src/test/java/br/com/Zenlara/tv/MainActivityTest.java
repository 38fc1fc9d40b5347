/*
 * Exercises live TV in MainActivity. Before each test the channel cache is emptied and a fresh
 * two-screen account is signed in. Each test then builds the activity from an intent, presses keys
 * and waits with SignedIn.idleUntil until the player or views reach the expected state. The
 * playing channel is read from the last path segment of the current media item's URI, so every
 * channel is identified by its stream file name. Option dialogs are read and clicked through
 * TrackMenu.currentDialog.
 */
package br.com.Zenlara.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.media3.common.Player;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import unnamed.CacheHolder;
import unnamed.ImageViewHolder;
import unnamed.Pair2;
import unnamed.StreamResolver;
import unnamed.TrackMenu;

/**
 * Live TV (MainActivity) from a signed-in start: the list from the list-host stand-in
 * (stubs/data/fast-tv-canais.pages.dev/canais.txt), its panel, tuning the generated .wav streams, zapping, typed
 * numbers, fail-over, the source picker and the channel menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television", shadows = TvDevice.class)
public class MainActivityTest {
    private ActivityController<MainActivity> screen;

    @Before
    public void signIn() throws Exception {
        // As at app start: nothing loaded yet, so the screen fetches the list itself.
        CacheHolder.liveChannels = Collections.emptyList();
        // A fresh account with room for two screens, so this device can play without being asked
        // to take over a screen.
        SignedIn.asNewUser("tv7", 2);
    }

    @After
    public void close() {
        if (screen != null) screen.pause().stop().destroy();
    }

    private MainActivity start(Intent intent) {
        screen = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return screen.get();
    }

    /**
     * Sends down and up for each key without idling; callers wait afterwards with idleUntil.
     */
    private static void press(MainActivity tv, int... keys) {
        for (int key : keys) {
            tv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            tv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
    }

    private static String playing(MainActivity tv) {
        // Identifies the playing stream by the last segment of its URI path, such as canal-um.wav.
        return tv.player.getCurrentMediaItem().localConfiguration.uri.getLastPathSegment();
    }

    private static boolean playsWhenReady(MainActivity tv, String file) throws InterruptedException {
        // Holds only when, within 15 s, the player is READY on that very file; READY on the
        // previous channel does not count.
        return SignedIn.idleUntil(() -> tv.player.getPlaybackState() == Player.STATE_READY && file.equals(playing(tv)), 15_000);
    }

    /** The texts of the open option dialog: its title, then one line per option. */
    private static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        // The walk goes depth-first, parents before children, so the dialog title comes before the
        // option lines.
        collect(TrackMenu.currentDialog.findViewById(android.R.id.content), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Clicks the option row of the open dialog whose text contains the given text. */
    private static void choose(String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText finds views whose text contains the given text; the parent of the
        // first match, its option row, is clicked.
        TrackMenu.currentDialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
    }

    @Test
    public void theListLoadsFromTheListHostAndThePanelShowsItByGroup() throws Exception {
        MainActivity tv = start(new Intent());
        press(tv, KeyEvent.KEYCODE_DPAD_LEFT);
        // A condition that never holds turns idleUntil into a plain 500 ms wait with the looper
        // running.
        SignedIn.idleUntil(() -> false, 500);
        assertEquals(View.VISIBLE, tv.listPanel.getVisibility());
        List<String> chips = new ArrayList<>();
        ViewGroup chipRow = tv.findViewById(2131362076);
        for (int i = 0; i < chipRow.getChildCount(); i++) chips.add(((TextView) chipRow.getChildAt(i)).getText().toString());
        assertEquals(List.of("TV Aberta", "Esportes", "Notícias", "Outros"), chips);
        List<String> rows = new ArrayList<>();
        // Each position is scrolled to and briefly idled so its holder is bound. A group header
        // shows only on the first row of a group, which is why Canal Dois has none.
        for (int i = 0; i < tv.channelAdapter.getItemCount(); i++) {
            tv.channels.scrollToPosition(i);
            SignedIn.idleUntil(() -> false, 50);
            ImageViewHolder row = (ImageViewHolder) tv.channels.findViewHolderForAdapterPosition(i);
            String header = row.headerView.getVisibility() == View.VISIBLE ? row.headerView.getText() + ": " : "";
            rows.add(header + row.badgeView.getText() + " " + row.titleView.getText());
        }
        assertEquals(List.of("TV Aberta: 1 Canal Um", "2 Canal Dois", "Esportes: 3 Esporte Um", "Notícias: 4 Noticias Um",
                "Outros: 5 Sem Grupo"), rows);
    }

    @Test
    public void theFirstChannelTunesAndTheBannerShowsItsNumberNameAndSource() throws Exception {
        MainActivity tv = start(new Intent());
        assertTrue(playsWhenReady(tv, "canal-um.wav"));
        assertEquals(View.VISIBLE, tv.banner.getVisibility());
        assertEquals("1", tv.bannerNumber.getText().toString());
        assertEquals("Canal Um · HD", tv.bannerChannel.getText().toString());
        assertEquals("OK para trocar de fonte", tv.bannerSource.getText().toString());
    }

    @Test
    public void upAndDownZapAroundTheListAndATypedNumberTunesThatChannel() throws Exception {
        MainActivity tv = start(new Intent());
        assertTrue(playsWhenReady(tv, "canal-um.wav"));
        press(tv, KeyEvent.KEYCODE_DPAD_UP);
        // Up from the first channel wraps to the last, number 5; down from there wraps back to
        // number 1.
        assertTrue(playsWhenReady(tv, "sem-grupo.wav"));
        assertEquals("5", tv.bannerNumber.getText().toString());
        press(tv, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(playsWhenReady(tv, "canal-um.wav"));
        press(tv, KeyEvent.KEYCODE_4);
        // A typed digit first shows Canal 4 in the status line and tunes afterwards.
        assertEquals("Canal 4", tv.status.getText().toString());
        assertTrue(playsWhenReady(tv, "noticias-um.wav"));
        assertEquals("4", tv.bannerNumber.getText().toString());
        // No channel 9: the entry is dropped and the channel stays.
        press(tv, KeyEvent.KEYCODE_9);
        SignedIn.idleUntil(() -> false, 1_500);
        assertEquals("noticias-um.wav", playing(tv));
    }

    @Test
    public void aDeadSourceFailsOverToTheChannelsNextSource() throws Exception {
        // Starts on Canal Dois by name. Its first source fails, so the player settles on the
        // second, sourceIndex 1, labelled Reserva.
        MainActivity tv = start(new Intent().putExtra("br.com.Zenlara.tv.CANAL", "Canal Dois"));
        assertTrue(playsWhenReady(tv, "canal-dois.wav"));
        assertEquals(1, tv.sourceIndex);
        assertEquals("Canal Dois · Reserva", tv.bannerChannel.getText().toString());
    }

    @Test
    public void okOnTheBannerOpensTheSourcePickerAndAPickTunesThatSource() throws Exception {
        MainActivity tv = start(new Intent());
        assertTrue(playsWhenReady(tv, "canal-um.wav"));
        press(tv, KeyEvent.KEYCODE_DPAD_CENTER);
        // The picker shows the title, a prompt, then each source, with a check mark on the one
        // playing.
        assertEquals(List.of("Fontes de Canal Um", "Escolha a fonte", "HD  ✓", "1080p", "SD"), dialogTexts());
        choose("SD");
        assertTrue(playsWhenReady(tv, "canal-um-sd.wav"));
        assertEquals("Canal Um · SD", tv.bannerChannel.getText().toString());
    }

    @Test
    public void theChannelMenuOpensWithItsOptionsAndGoesBackToThePreviousChannel() throws Exception {
        MainActivity tv = start(new Intent());
        assertTrue(playsWhenReady(tv, "canal-um.wav"));
        // Zapping down first gives the menu a previous channel, which it offers as Voltar para
        // Canal Um.
        press(tv, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(playsWhenReady(tv, "canal-dois.wav"));
        press(tv, KeyEvent.KEYCODE_MENU);
        List<String> menu = dialogTexts();
        assertEquals("Canal Dois", menu.get(0));
        assertTrue(menu.toString(), menu.containsAll(List.of("Lista de canais", "Tela dividida", "Voltar para Canal Um",
                "Adicionar aos favoritos", "Áudio e legendas", "Fontes", "2 fontes disponíveis", "Desligamento automático", "Sair")));
        choose("Voltar para Canal Um");
        assertTrue(playsWhenReady(tv, "canal-um.wav"));
    }

    @Test
    public void aPlayerPageChannelAndFilmPlayThroughUrlRewritingDataSourceOnTheAppsClient() throws Exception {
        // Sem Grupo and the film's dubbed source are player pages: UrlRewritingDataSource resolves them to streams on
        // streams.example, a name only the app's own client finds (through the DNS-over-HTTPS stand-in).
        assertTrue(playsWhenReady(start(new Intent().putExtra("br.com.Zenlara.tv.CANAL", "Sem Grupo")), "sem-grupo.wav"));
        // StreamResolver caches each player page under its address; the pair's second value is the
        // stream the page resolved to.
        Pair2 channel = (Pair2) StreamResolver.cache.get("https://dadinhodetapioca.fun/play/sem-grupo.wav");
        assertEquals("https://streams.example/sem-grupo.wav", channel.second);
        // The film is started through PlayerActivityTest's helpers and closed at once; only the
        // cache entry it leaves matters here.
        PlayerActivityTest.start(PlayerActivityTest.play("Cidade de Deus", false, 101)).pause().stop().destroy();
        Pair2 film = (Pair2) StreamResolver.cache.get("https://dadinhodetapioca.fun/play/cidade-de-deus-dub.mp3");
        assertEquals("https://streams.example/cidade-de-deus-dub.mp3", film.second);
    }

    @Test
    public void theChannelMenuNamesItsActionsAndItsNumberOptionOpensTheNumberPad() throws Exception {
        MainActivity tv = start(new Intent());
        assertTrue(playsWhenReady(tv, "canal-um.wav"));
        press(tv, KeyEvent.KEYCODE_MENU);
        List<String> menu = dialogTexts();
        assertTrue(menu.toString(), menu.containsAll(List.of("Segunda tela", "Digitar número do canal")));
        // No option may show a placeholder label in place of its text.
        assertTrue(menu.toString(), menu.stream().noneMatch(text -> text.contains("(?)") || text.contains("menu opcao")));
        choose("Digitar número do canal");
        // Choosing the number option shows the on-screen number pad.
        assertEquals(View.VISIBLE, tv.numpad.getVisibility());
    }
}
