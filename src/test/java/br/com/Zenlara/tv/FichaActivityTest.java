/*
 * Robolectric tests that launch FichaActivity with title extras, wait for its ficha to load, and
 * then drive its views: the version dialog, the season tabs, the episode rows, Play and the
 * favourite button. They check the texts shown, the version stored in AppState.prefs, the urls
 * handed to PlayerActivity, and the favourites written to the account's remote tree and later read
 * back by EscolhaActivity. The helpers open, text, playedUrls and episodeRow are shared by every
 * test. Static state such as AppState.prefs and FavoritesStore2.items outlives a single screen, so
 * a later open within the same test sees choices made earlier.
 */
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
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import unnamed.AppState;
import unnamed.Cartao;
import unnamed.Credit;
import unnamed.EpisodeHolder;
import unnamed.FavoritesStore2;
import unnamed.ResultsAdapter;
import unnamed.SectionBlock;
import unnamed.UpdateCheckerKt;

/**
 * Title details: the "alvo.*" extras, details from the TMDB stand-in (cast, recommendations, episode names), the
 * ficha (versions, seasons, episodes) from the list host (stubs/data/fast-tv-filmes.pages.dev/fichas/), the version
 * choice and Play, the favourite toggle.
 */
@RunWith(RobolectricTestRunner.class)
public class FichaActivityTest {

    @Before
    public void signIn() throws Exception {
        // Each test starts signed in under the account id ficha_t11, which the favourites test
        // also uses in its remote path.
        SignedIn.asNewUser("ficha_t11", 2);
    }

    /** Opens the details of a title as ChoiceOption.putInto's extras name it, and waits until its ficha is in. */
    static FichaActivity open(String title, boolean series, int tmdb) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FichaActivity.class)
                .putExtra("alvo.titulo", title).putExtra("alvo.serie", series).putExtra("alvo.tmdb", tmdb);
        // setup() runs the create, start and resume steps, so the activity's loading has begun
        // before the wait below.
        FichaActivity screen = Robolectric.buildActivity(FichaActivity.class, intent).setup().get();
        // Both conditions are needed: the ficha and the hidden loading view together mark the
        // point where later reads of the details views no longer race the load. idleUntil gives
        // false after 10 seconds, and the assert then fails with this message.
        assertTrue("ficha and details loaded", SignedIn.idleUntil(() -> screen.ficha != null
                && screen.findViewById(R.id.fichaCarregando).getVisibility() == View.GONE, 10_000));
        return screen;
    }

    static String text(FichaActivity screen, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The urls that Play hands to the player. */
    static String[] playedUrls(FichaActivity screen) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each Play needs its
        // own call.
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        return player.getStringArrayExtra(PlayerActivity.EXTRA_URLS);
    }

    @Test
    public void filmDetailsLoadAndTheChosenVersionIsStoredAndPlayed() throws Exception {
        FichaActivity screen = open("Cidade de Deus", false, 101);
        assertEquals("Cidade de Deus", text(screen, R.id.titleTextView));
        assertTrue(text(screen, R.id.descTextView).contains("favela"));
        // The genres are joined with a dot that has two spaces on each side.
        assertEquals("Crime  ·  Drama", text(screen, R.id.genresTextView));
        // Rating, year and running time.
        assertEquals(3, ((LinearLayout) screen.findViewById(R.id.badgesRow)).getChildCount());
        // A film has no seasons, so the episode list is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.listaEpisodios).getVisibility());
        // Before any choice the version is Dublado, and both labels show it.
        assertEquals("Versão: Dublado", text(screen, R.id.tvVersao));
        assertEquals("Versão: Dublado", text(screen, R.id.btnFichaVersao));

        View versions = screen.findViewById(R.id.btnFichaVersao);
        assertEquals(View.VISIBLE, versions.getVisibility());
        // The dialog lists the versions, with Legendado at index 1; picking it stores the key
        // "leg" under "versao" and relabels both views.
        versions.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Legendado", dialog.getListView().getAdapter().getItem(1));
        shadowOf(dialog).clickOnItem(1);
        assertEquals("leg", AppState.prefs.getString("versao", null));
        assertEquals("Versão: Legendado", text(screen, R.id.tvVersao));
        assertEquals("Versão: Legendado", text(screen, R.id.btnFichaVersao));

        screen.findViewById(R.id.btnPlay).performClick();
        // Play follows the stored choice: the only url is the subtitled one.
        assertArrayEquals(new String[] {"https://streams.example/cidade-de-deus-leg.mp3"}, playedUrls(screen));
        // The choice stays for the next title opened.
        assertEquals("Versão: Legendado", text(open("Cidade de Deus", false, 101), R.id.btnFichaVersao));
    }

    @Test
    public void filmDetailsShowTheCastAndTheCataloguesRecommendedTitles() throws Exception {
        // runBlocking refreshes the catalogue before the screen opens, so the recommendations can
        // be matched against it by TMDB id.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> UpdateCheckerKt.refreshCatalog(RuntimeEnvironment.getApplication(), true, c));
        FichaActivity screen = open("Cidade de Deus", false, 101);
        assertEquals("Elenco: Matheus Nachtergaele, Alice Braga   ·   Direção: Fernando Meirelles", text(screen, R.id.castTextView));
        // The recommendations fill in after the ficha has loaded, so they need a wait of their
        // own.
        assertTrue(SignedIn.idleUntil(() -> screen.recommendationsAdapter.getItemCount() == 2, 10_000));
        // TMDB names 104 "Auto da Compadecida"; the catalogue holds it, by its TMDB id, under its own name.
        List<String> titles = new ArrayList<>();
        for (Object card : screen.recommendationsAdapter.items) titles.add(((Credit) card).rec.name);
        assertEquals(List.of("Central do Brasil", "O Auto da Compadecida"), titles);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.recommendationsSection).getVisibility());
    }

    @Test
    public void seriesShowsItsSeasonsAndPlaysASeasonsEpisodesInOrder() throws Exception {
        FichaActivity screen = open("Cidade dos Homens", true, 201);
        assertTrue(text(screen, R.id.descTextView).length() > 0);
        LinearLayout tabs = screen.findViewById(R.id.tabTemporadas);
        // Two season tabs; the selection check below shows that index 1 is the last season.
        assertEquals(2, tabs.getChildCount());
        assertEquals("Temporada 1", ((TextView) tabs.getChildAt(0)).getText().toString());
        // The last season opens first.
        assertTrue(tabs.getChildAt(1).isSelected());
        RecyclerView episodes = screen.findViewById(R.id.listaEpisodios);
        // The last season, selected by default, holds one episode.
        assertEquals(1, episodes.getAdapter().getItemCount());

        tabs.getChildAt(0).performClick();
        // The condition never holds, so the call is only a fixed wait that lets the tab's reload
        // run; its result is ignored.
        SignedIn.idleUntil(() -> false, 100);
        assertTrue(tabs.getChildAt(0).isSelected());
        assertEquals(2, episodes.getAdapter().getItemCount());
        // Play hands over every episode of the selected season, in list order.
        screen.findViewById(R.id.btnPlay).performClick();
        assertArrayEquals(new String[] {"https://streams.example/cidade-dos-homens-t1e1.mp3",
            "https://streams.example/cidade-dos-homens-t1e2.mp3"}, playedUrls(screen));
    }

    /** The episode row at position, as the list shows it. */
    static EpisodeHolder episodeRow(RecyclerView episodes, int position) {
        RecyclerView.Adapter adapter = episodes.getAdapter();
        // createViewHolder with view type 0 builds a fresh row outside the list's layout, and
        // bindViewHolder fills it, so the texts can be read without the RecyclerView having drawn
        // that position.
        EpisodeHolder row = (EpisodeHolder) adapter.createViewHolder(episodes, 0);
        adapter.bindViewHolder(row, position);
        return row;
    }

    static String episodeTitle(RecyclerView episodes, int position) {
        return episodeRow(episodes, position).titleText.getText().toString();
    }

    /** The row's details line: duration and the versions the episode exists in. */
    static String episodeDetails(RecyclerView episodes, int position) {
        return episodeRow(episodes, position).detailsText.getText().toString();
    }

    @Test
    public void theEpisodeListFollowsThePickedVersionWithTmdbsEpisodeNames() throws Exception {
        FichaActivity screen = open("Cidade dos Homens", true, 201);
        ((LinearLayout) screen.findViewById(R.id.tabTemporadas)).getChildAt(0).performClick();
        RecyclerView episodes = screen.findViewById(R.id.listaEpisodios);
        // The row reads "number. name"; the name arrives later than the list, so the check polls,
        // rebinding a row on each try.
        assertTrue(SignedIn.idleUntil(() -> episodeTitle(episodes, 0).equals("1. A Coroa do Imperador"), 10_000));
        assertEquals(2, episodes.getAdapter().getItemCount());
        // The details end with the duration in minutes, then the versions the episode comes in.
        assertTrue(episodeDetails(episodes, 0), episodeDetails(episodes, 0).endsWith(" min · Dublado"));

        screen.findViewById(R.id.btnFichaVersao).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("Versão: Legendado", text(screen, R.id.btnFichaVersao));
        // The count is still two, but the rows are different: under Legendado the season lists
        // episodes 2 and 3, as the urls below show.
        assertEquals(2, episodes.getAdapter().getItemCount());
        assertTrue(SignedIn.idleUntil(() -> episodeTitle(episodes, 0).equals("2. Correio"), 10_000));
        // Episode 2 is given in both versions, episode 3 only subtitled.
        assertTrue(episodeDetails(episodes, 0), episodeDetails(episodes, 0).endsWith(" · Dublado / Legendado"));
        assertTrue(episodeDetails(episodes, 1), episodeDetails(episodes, 1).endsWith("Legendado") && !episodeDetails(episodes, 1).contains("Dublado"));
        screen.findViewById(R.id.btnPlay).performClick();
        assertArrayEquals(new String[] {"https://streams.example/cidade-dos-homens-t1e2-leg.mp3",
            "https://streams.example/cidade-dos-homens-t1e3-leg.mp3"}, playedUrls(screen));
    }

    @Test
    public void aTitleFavouritedOnItsDetailsIsInTheAccountStoreAndOnHomeAfterAnotherStart() throws Exception {
        String vod = "https://favorites-db.example/usuarios/ficha_t11/favoritos/vod.json";
        // The DELETE empties the account's remote favourites, so the button starts in its add
        // state.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(vod).delete().build()).execute()) {
            assertTrue(r.isSuccessful());
        }
        // Clearing the static list keeps the screen from reusing favourites loaded earlier in the
        // same process.
        FavoritesStore2.items = null;
        FichaActivity screen = open("Cidade de Deus", false, 101);
        TextView favorite = screen.findViewById(R.id.btnFavorito);
        assertEquals("Adicionar aos favoritos", favorite.getText().toString());
        favorite.performClick();
        // The label flips at once; the upload is checked separately below.
        assertEquals("Remover dos favoritos", favorite.getText().toString());
        assertTrue(SignedIn.idleUntil(() -> remote(vod).contains("\"titulo\":\"Cidade de Deus\""), 10_000));

        // Another device: nothing saved there; its signed-in start loads the account's favourites into home's row.
        FavoritesStore2.items = null;
        // With both the static list and the local file gone, home can only find the favourite
        // through the account.
        new java.io.File(screen.getFilesDir(), "favoritos_vod.txt").delete();
        EscolhaActivity home = Robolectric.buildActivity(EscolhaActivity.class).setup().get();
        assertTrue(SignedIn.idleUntil(() -> {
            // Only the row titled Favoritos counts, and its first card's title carries the year,
            // so it reads "Cidade de Deus (2002)".
            for (Object row : ((ResultsAdapter) home.rowsAdapter.getValue()).items) {
                SectionBlock block = (SectionBlock) row;
                if (block.title.equals("Favoritos")) return ((Cartao) block.items.get(0)).titulo.equals("Cidade de Deus (2002)");
            }
            // With no Favoritos row yet the result is false, and the polling goes on.
            return false;
        }, 10_000));
    }

    private static String remote(String url) {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().string();
        } catch (java.io.IOException e) {
            // An IO failure gives "", so the polling predicate stays false and tries again.
            return "";
        }
    }
}
