package br.com.Zenlara.tv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import unnamed.AppState;

/**
 * Title details: the "alvo.*" extras, details from the TMDB stand-in, the ficha (versions, seasons, episodes) from
 * the list host (stubs/data/fast-tv-filmes.pages.dev/fichas/), the version choice and Play.
 */
@RunWith(RobolectricTestRunner.class)
public class FichaActivityTest {

    @Before
    public void signIn() throws Exception {
        SignedIn.asNewUser("ficha_t11", 2);
    }

    /** Opens the details of a title as ChoiceOption.putInto's extras name it, and waits until its ficha is in. */
    static FichaActivity open(String title, boolean series, int tmdb) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FichaActivity.class)
                .putExtra("alvo.titulo", title).putExtra("alvo.serie", series).putExtra("alvo.tmdb", tmdb);
        FichaActivity screen = Robolectric.buildActivity(FichaActivity.class, intent).setup().get();
        assertTrue("ficha and details loaded", SignedIn.idleUntil(() -> screen.ficha != null
                && screen.findViewById(R.id.fichaCarregando).getVisibility() == View.GONE, 10_000));
        return screen;
    }

    static String text(FichaActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The urls that Play hands to the player. */
    static String[] playedUrls(FichaActivity screen) {
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        return player.getStringArrayExtra(PlayerActivity.EXTRA_URLS);
    }

    @Test
    public void filmDetailsLoadAndTheChosenVersionIsStoredAndPlayed() throws Exception {
        FichaActivity screen = open("Cidade de Deus", false, 101);
        assertEquals("Cidade de Deus", text(screen, R.id.titleTextView));
        assertTrue(text(screen, R.id.descTextView).contains("favela"));
        assertEquals("Crime  ·  Drama", text(screen, R.id.genresTextView));
        // Rating, year and running time.
        assertEquals(3, ((LinearLayout) screen.findViewById(R.id.badgesRow)).getChildCount());
        assertEquals(View.GONE, screen.findViewById(R.id.listaEpisodios).getVisibility());
        assertEquals("Versão: Dublado", text(screen, R.id.tvVersao));

        View versions = screen.findViewById(R.id.btnFichaVersao);
        assertEquals(View.VISIBLE, versions.getVisibility());
        versions.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Legendado", dialog.getListView().getAdapter().getItem(1));
        shadowOf(dialog).clickOnItem(1);
        assertEquals("leg", AppState.prefs.getString("versao", null));
        assertEquals("Versão: Legendado", text(screen, R.id.tvVersao));

        screen.findViewById(R.id.btnPlay).performClick();
        assertArrayEquals(new String[] {"https://streams.example/cidade-de-deus-leg.mp3"}, playedUrls(screen));
        // The choice stays for the next title opened.
        assertEquals("Versão: Legendado", text(open("Cidade de Deus", false, 101), R.id.tvVersao));
    }

    @Test
    public void seriesShowsItsSeasonsAndPlaysASeasonsEpisodesInOrder() throws Exception {
        FichaActivity screen = open("Cidade dos Homens", true, 201);
        assertTrue(text(screen, R.id.descTextView).length() > 0);
        LinearLayout tabs = screen.findViewById(R.id.tabTemporadas);
        assertEquals(2, tabs.getChildCount());
        assertEquals("Temporada 1", ((TextView) tabs.getChildAt(0)).getText().toString());
        // The last season opens first.
        assertTrue(tabs.getChildAt(1).isSelected());
        RecyclerView episodes = screen.findViewById(R.id.listaEpisodios);
        assertEquals(1, episodes.getAdapter().getItemCount());

        tabs.getChildAt(0).performClick();
        SignedIn.idleUntil(() -> false, 100);
        assertTrue(tabs.getChildAt(0).isSelected());
        assertEquals(2, episodes.getAdapter().getItemCount());
        screen.findViewById(R.id.btnPlay).performClick();
        assertArrayEquals(new String[] {"https://streams.example/cidade-dos-homens-t1e1.mp3",
            "https://streams.example/cidade-dos-homens-t1e2.mp3"}, playedUrls(screen));
    }
}
