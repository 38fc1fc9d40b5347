/*
 * Drives the home screen under Robolectric at 1280x720 dp, after SignedIn has started a session,
 * and checks what its rows show and where each tap leads. The catalogue arrives asynchronously, so
 * helpers walk the view tree for card TextViews inside the inner RecyclerViews and poll with
 * SignedIn.idleUntil until a named card appears. Each test reads the Intent that a tap queued and
 * builds the next activity from it, so every screen in a chain is reached the way the one before
 * launched it. Tests that leave home and come back keep its ActivityController, so they can pause,
 * stop, restart and resume it.
 */
package br.com.Zenlara.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Home (EscolhaActivity) from a signed-in start, with the catalogue of the list-host stand-in (catalogo.txt). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp")
public class EscolhaActivityTest {

    /**
     * Goes through homeController and keeps only the activity, so tests that must leave home and
     * return call homeController themselves.
     */
    private static EscolhaActivity home() throws Exception {
        return homeController().get();
    }

    @Test
    public void theLinksLandOnTheSignInScreenUntilSomeoneSignsIn() throws Exception {
        // The first link is the bare home link. The second names a title through its query
        // parameters, with the space in t percent-encoded.
        Intent inicio = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("Fast://inicio"));
        Intent titulo = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("Fast://titulo?t=Cidade%20de%20Deus&s=0&l=C&a=2002&c=&id=0"));
        // Before anyone is signed in, each link must finish the activity at once, never build its
        // rows and send the user to LoginActivity.
        for (Intent link : List.of(inicio, titulo)) {
            EscolhaActivity gated = Robolectric.buildActivity(EscolhaActivity.class, link).setup().get();
            assertTrue(gated.isFinishing());
            // A null rows shows that the home views were never built for a gated link.
            assertEquals(null, gated.rows);
            assertEquals(LoginActivity.class.getName(), shadowOf(gated).getNextStartedActivity().getComponent().getClassName());
        }
        // The started-activity queue is shared, so reading it here drains the intent that the
        // sign-in queued; the later read on the linked activity then returns the details intent
        // alone.
        shadowOf(SignedIn.asNewUser("link24", 1)).getNextStartedActivity();
        EscolhaActivity home = Robolectric.buildActivity(EscolhaActivity.class, inicio).setup().get();
        // Once signed in, the home link opens the real home, and the catalogue shows up there.
        card(home, "Cidade de Deus (2002)");
        EscolhaActivity linked = Robolectric.buildActivity(EscolhaActivity.class, titulo).setup().get();
        // Signed in, the titulo link skips home and forwards to FichaActivity, with t decoded from
        // "Cidade%20de%20Deus" to "Cidade de Deus" as the title extra.
        Intent details = shadowOf(linked).getNextStartedActivity();
        assertEquals(FichaActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Cidade de Deus", details.getStringExtra("alvo.titulo"));
    }

    /** The cards shown in the rows, in order. */
    private static List<TextView> cards(EscolhaActivity home) {
        List<TextView> found = new ArrayList<>();
        // Starts from the outer rows list, so anything outside it, such as the tab bars, is never
        // counted.
        collect(home.rows, found);
        return found;
    }

    /**
     * Returns the outer rows list of the activity that owns the view, so collect can tell it apart
     * from the inner row lists.
     */
    private static View home(View view) {
        return ((EscolhaActivity) view.getContext()).rows;
    }

    private static void collect(View view, List<TextView> found) {
        // A card is a TextView whose parent is a RecyclerView other than the outer rows. TextViews
        // placed directly in the outer list are skipped, so only items of the inner rows count.
        if (view instanceof TextView && view.getParent() instanceof RecyclerView && view.getParent() != home(view)) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so the result runs row by row and then left to right
            // within a row.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }

    private static TextView card(EscolhaActivity home, String title) throws Exception {
        // One-element array because the lambda cannot assign a local variable.
        TextView[] hit = new TextView[1];
        SignedIn.idleUntil(() -> {
            // There is no break, so if several cards share a title the last one found is kept.
            for (TextView c : cards(home)) if (c.getText().toString().equals(title)) hit[0] = c;
            return hit[0] != null;
        }, 10_000);
        // The idleUntil result is not checked here; this assertion decides, and on a timeout its
        // message lists every card text seen.
        assertTrue("card " + title + " in " + texts(home), hit[0] != null);
        return hit[0];
    }

    private static List<String> texts(EscolhaActivity home) {
        List<String> t = new ArrayList<>();
        for (TextView c : cards(home)) t.add(c.getText().toString());
        return t;
    }

    @Test
    public void homeListsTheCataloguesFilmsAndSeries() throws Exception {
        EscolhaActivity home = home();
        // Waiting for one known card first ensures the catalogue has loaded before all four titles
        // are checked, in any order.
        card(home, "Cidade de Deus (2002)");
        assertTrue(texts(home).toString(), texts(home).containsAll(List.of("Cidade de Deus (2002)", "Central do Brasil (1998)",
                "O Auto da Compadecida (2000)", "Cidade dos Homens (2002)")));
    }

    @Test
    public void focusingACardFillsTheDetailsPanel() throws Exception {
        EscolhaActivity home = home();
        // requestFocus returning true shows that the card can take focus.
        assertTrue(card(home, "Cidade de Deus (2002)").requestFocus());
        // The panel fills after the focus change, so the test polls. The title shows without the
        // year that the card carries, and the synopsis is matched by its prefix only.
        assertTrue(home.titulo.getText().toString(), SignedIn.idleUntil(() -> home.titulo.getText().toString().equals("Cidade de Deus")
                && home.sinopse.getText().toString().startsWith("Dois jovens seguem caminhos"), 10_000));
        assertTrue(home.meta.getText().toString(), home.meta.getText().toString().contains("8.4"));
    }

    @Test
    public void aCardOpensTheTitlesDetails() throws Exception {
        EscolhaActivity home = home();
        // A series card, so the details intent must carry the series flag and its own numeric id,
        // 201.
        card(home, "Cidade dos Homens (2002)").performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(FichaActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Cidade dos Homens", details.getStringExtra("alvo.titulo"));
        assertTrue(details.getBooleanExtra("alvo.serie", false));
        assertEquals(201, details.getIntExtra("alvo.tmdb", 0));
    }

    @Test
    public void theTabBarsReachLiveTvAndACategoryPageThatOpensItsGridAndSubPages() throws Exception {
        EscolhaActivity home = home();
        // The catalogue is awaited first so the tab bar is in place before its tag is looked up.
        card(home, "Cidade de Deus (2002)");
        ((ViewGroup) home.findViewById(android.R.id.content)).findViewWithTag(unnamed.Sections.AO_VIVO).performClick();
        Intent live = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), live.getComponent().getClassName());
        // The controller is kept so the live screen can be destroyed at the end.
        org.robolectric.android.controller.ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, live).setup();
        MainActivity tv = screen.get();
        // showChannelList is what makes liveLabelLayout visible with its tabs.
        tv.showChannelList();
        assertEquals(View.VISIBLE, tv.liveLabelLayout.getVisibility());
        tv.liveLabelLayout.findViewWithTag(unnamed.Sections.FILMES).performClick();
        Intent page = shadowOf(tv).getNextStartedActivity();
        assertEquals(PaginaActivity.class.getName(), page.getComponent().getClassName());
        // The FILMES tab opens a PaginaActivity with the type "filmes".
        assertEquals("filmes", page.getStringExtra("pagina.tipo"));
        PaginaActivity filmes = Robolectric.buildActivity(PaginaActivity.class, page).setup().get();
        // The page loads its three sections asynchronously.
        assertTrue(SignedIn.idleUntil(() -> filmes.adapter.items.size() == 3, 10_000));
        List<String> films = titles(filmes, 0);
        // The first section holds the three films in catalogue order, then a trailing "Ver tudo"
        // card at index 3.
        assertEquals(List.of("Cidade de Deus (2002)", "Central do Brasil (1998)", "O Auto da Compadecida (2000)", "Ver tudo"), films);
        ((unnamed.Cartao) ((unnamed.SectionBlock) filmes.adapter.items.get(0)).items.get(3)).aoEscolher.invoke();
        // Invoking the "Ver tudo" card's action starts the grid, which must list the same three
        // films.
        Intent grid = shadowOf(filmes).getNextStartedActivity();
        assertEquals(GradeActivity.class.getName(), grid.getComponent().getClassName());
        GradeActivity grade = Robolectric.buildActivity(GradeActivity.class, grid).setup().get();
        assertTrue(SignedIn.idleUntil(() -> grade.entries.size() == 3, 10_000));
        // The second section is "Animes"; its first card leads to another PaginaActivity of type
        // "animes".
        assertEquals("Animes", ((unnamed.SectionBlock) filmes.adapter.items.get(1)).title);
        ((unnamed.Cartao) ((unnamed.SectionBlock) filmes.adapter.items.get(1)).items.get(0)).aoEscolher.invoke();
        Intent animes = shadowOf(filmes).getNextStartedActivity();
        assertEquals(PaginaActivity.class.getName(), animes.getComponent().getClassName());
        assertEquals("animes", animes.getStringExtra("pagina.tipo"));
        screen.pause().stop().destroy(); // gives its screen back: the live session ends with this test
    }

    @Test
    public void theSeriesPageListsOnlySeriesAsItsGridDoes() throws Exception {
        EscolhaActivity home = home();
        // The catalogue is awaited so the tab bar is ready before the SERIES tab is clicked.
        card(home, "Cidade de Deus (2002)");
        ((ViewGroup) home.findViewById(android.R.id.content)).findViewWithTag(unnamed.Sections.SERIES).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals("series", page.getStringExtra("pagina.tipo"));
        PaginaActivity series = Robolectric.buildActivity(PaginaActivity.class, page).setup().get();
        // Row 0 holds only the one catalogue series and row 2 holds a different series; no film
        // appears in either, and each ends with "Ver tudo".
        assertTrue(SignedIn.idleUntil(() -> series.adapter.items.size() == 3, 10_000));
        assertEquals(List.of("Cidade dos Homens (2002)", "Ver tudo"), titles(series, 0));
        assertEquals(List.of("Pousando no Amor (2019)", "Ver tudo"), titles(series, 2));
    }

    @Test
    public void theSearchEntryOpensSearchByTheRemoteAndAResultOpensItsDetails() throws Exception {
        EscolhaActivity home = home();
        card(home, "Cidade de Deus (2002)");
        // The search entry is the first child of the parent of the view with this id.
        View entry = ((ViewGroup) home.findViewById(2131362091).getParent()).getChildAt(0);
        assertTrue(entry.requestFocus());
        // A remote's select button sends both a down and an up event, so the pair is dispatched.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(BuscaActivity.class.getName(), search.getComponent().getClassName());
        BuscaActivity busca = Robolectric.buildActivity(BuscaActivity.class, search).setup().get();
        // Typing and card lookup reuse BuscaActivityTest's helpers.
        BuscaActivityTest.type(busca, "Cidade");
        // Waits for exactly one card in the "Séries" section before the film result is clicked.
        assertTrue(SignedIn.idleUntil(() -> BuscaActivityTest.cards(busca, "Séries").size() == 1, 5_000));
        BuscaActivityTest.card(busca, "Cidade de Deus").performClick();
        assertEquals("Cidade de Deus", shadowOf(busca).getNextStartedActivity().getStringExtra("alvo.titulo"));
    }

    private static List<String> titles(PaginaActivity page, int row) {
        List<String> t = new ArrayList<>();
        // Every item in the row is cast to Cartao and its titulo read, so a row holding anything
        // else would throw.
        for (Object c : ((unnamed.SectionBlock) page.adapter.items.get(row)).items) t.add(((unnamed.Cartao) c).titulo);
        return t;
    }

    /** Home as the launcher starts it after signing in, to be left and come back to. */
    private static ActivityController<EscolhaActivity> homeController() throws Exception {
        // asNewUser returns the LoginActivity, and home is built from the intent it started, as it
        // is after a real sign-in.
        LoginActivity login = SignedIn.asNewUser("home10", 1);
        // setup runs create, start and resume; the controller is returned so later lifecycle steps
        // can be driven.
        return Robolectric.buildActivity(EscolhaActivity.class, shadowOf(login).getNextStartedActivity()).setup();
    }

    private static boolean hasRow(EscolhaActivity home, String title) {
        // The section titles are read from the value held by rowsAdapter, not from the views, so
        // the check does not depend on layout.
        for (Object row : ((unnamed.ResultsAdapter) home.rowsAdapter.getValue()).items) if (((unnamed.SectionBlock) row).title.equals(title)) return true;
        return false;
    }

    @Test
    public void aTitleFavouritedOnItsDetailsIsInHomesFavouritesRowOnComingBackAndGoneOnceRemoved() throws Exception {
        // FavoritesStore2.items is static and outlives a test, so it is reset to null before this
        // home is built.
        unnamed.FavoritesStore2.items = null;
        ActivityController<EscolhaActivity> shown = homeController();
        EscolhaActivity home = shown.get();
        card(home, "Cidade de Deus (2002)");
        // No favourites row exists before anything is favourited.
        assertTrue(!hasRow(home, "Favoritos"));
        // The same button is clicked once per pass: after the first pass the row must appear,
        // after the second it must be gone.
        for (boolean added : new boolean[] {true, false}) {
            // Home is paused and stopped, as when details open on top of it.
            shown.pause().stop();
            FichaActivity details = FichaActivityTest.open("Cidade de Deus", false, 101);
            details.findViewById(R.id.btnFavorito).performClick();
            shown.restart().resume(); // BACK from the details
            assertTrue(SignedIn.idleUntil(() -> hasRow(home, "Favoritos") == added, 10_000));
        }
    }

    @Test
    public void aTitleWatchedInThePlayerIsContinuedFromHomeUntilRemoved() throws Exception {
        ActivityController<EscolhaActivity> shown = homeController();
        EscolhaActivity home = shown.get();
        card(home, "Cidade de Deus (2002)");
        // Home is left first, as when a title is opened from it.
        shown.pause().stop();
        ActivityController<PlayerActivity> player = PlayerActivityTest.start(PlayerActivityTest.play("Cidade de Deus", false, 101));
        // Seeks to 60_000 ms so there is a position to continue from.
        player.get().player.seekTo(60_000);
        // The player is torn down fully before home resumes.
        player.pause().stop().destroy();
        shown.restart().resume(); // BACK from the player and the details
        // The resume card shows the bare title, without the year that catalogue cards carry.
        TextView resume = card(home, "Cidade de Deus");
        // The continue row is placed first when it has entries.
        assertEquals("Continuar assistindo", firstRow(home));
        resume.performClick();
        // The click may start the player only after background work, so the test peeks without
        // consuming, then reads the intent.
        assertTrue(SignedIn.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null, 10_000));
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // The first key in the player's key array is "f|" followed by the title.
        assertEquals("f|Cidade de Deus", play.getStringArrayExtra(PlayerActivity.EXTRA_KEYS)[0]);
        // A long click opens a menu whose dialog is read from TrackMenu.currentDialog.
        resume.performLongClick();
        android.app.Dialog menu = unnamed.TrackMenu.currentDialog;
        List<TextView> options = new ArrayList<>();
        collectAll(menu.getWindow().getDecorView(), options);
        // The click goes to the option's parent, the row that takes the click, not the label.
        for (TextView option : options) if (option.getText().toString().equals("Remover de Continuar assistindo")) ((View) option.getParent()).performClick();
        assertTrue(SignedIn.idleUntil(() -> !texts(home).contains("Cidade de Deus"), 10_000));
        // With the continue row gone, "Canais" becomes the first row.
        assertEquals("Canais", firstRow(home));
    }

    private static String firstRow(EscolhaActivity home) {
        // The row titles are read through rowsAdapter, so this works before the views are laid
        // out.
        return ((unnamed.SectionBlock) ((unnamed.ResultsAdapter) home.rowsAdapter.getValue()).items.get(0)).title;
    }

    private static void collectAll(View view, List<TextView> found) {
        // Unlike collect, this takes every TextView, whatever its parent.
        if (view instanceof TextView) found.add((TextView) view);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectAll(((ViewGroup) view).getChildAt(i), found);
    }

    @Test
    public void theGridsFilterNarrowsIt() throws Exception {
        EscolhaActivity home = home();
        card(home, "Cidade de Deus (2002)");
        // The grid is opened straight from GradeIntents.create with the type "filmes" and an empty
        // string, not from a page.
        GradeActivity grade = Robolectric.buildActivity(GradeActivity.class, unnamed.GradeIntents.create(home, "filmes", "")).setup().get();
        assertTrue(SignedIn.idleUntil(() -> grade.capas.getChildCount() == 3, 10_000));
        ((android.widget.EditText) grade.findViewById(R.id.gradeFiltro)).setText("CIDADE");
        // The filter matches regardless of case: "CIDADE" leaves only "Cidade de Deus" of the
        // three films. The wait's result is ignored, since the assertions below decide.
        SignedIn.idleUntil(() -> grade.capas.getChildCount() == 1, 2_000);
        assertEquals(1, grade.entries.size());
        assertEquals("Cidade de Deus", ((unnamed.GridEntry) grade.entries.get(0)).option.title);
        assertEquals(1, grade.capas.getChildCount());
        // Running GradeActions with the byte 1 brings all three entries back.
        new unnamed.GradeActions(grade, (byte) 1).get();
        assertEquals(3, grade.entries.size());
    }
}
