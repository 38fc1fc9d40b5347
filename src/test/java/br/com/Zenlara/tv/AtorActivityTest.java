/*
 * Checks the actor page under Robolectric for a signed-in user, with the catalogue refreshed
 * before each test and pages opened by an intent that carries "ator.id" and an optional
 * "ator.nome". The page loads the person's credits in the background and keeps only the titles the
 * catalogue holds. Each test therefore polls with SignedIn.idleUntil until the adapter or a text
 * shows the result, and only then asserts on the header count, the initial, the work cards and the
 * state text.
 */
package br.com.Zenlara.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import unnamed.UpdateCheckerKt;

/**
 * The actor page (AtorActivity): the person's TMDB credits (stubs/data/tmdb.json, people 301-305) kept
 * to the titles the catalogue holds (catalogo.txt on the list host).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television")
public class AtorActivityTest {

    @Before
    public void signedInWithTheCatalogue() throws Exception {
        SignedIn.asNewUser("ator12", 1);
        Context app = RuntimeEnvironment.getApplication();
        // runBlocking waits for the forced refresh (the true argument), so the catalogue that
        // credits are matched against is in place before any page opens.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> UpdateCheckerKt.refreshCatalog(app, true, c));
    }

    private static AtorActivity open(int id, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AtorActivity.class).putExtra("ator.id", id);
        // With a null name no extra is set, so the page has to find the name on its own.
        if (name != null) intent.putExtra("ator.nome", name);
        return Robolectric.buildActivity(AtorActivity.class, intent).setup().get();
    }

    private static String text(AtorActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheActorsWorksFoundInTheCatalogueAndACardOpensItsDetails() throws Exception {
        AtorActivity page = open(304, "Matheus Nachtergaele");
        // The item count becomes non-zero only after the background credit load, so it is polled
        // for up to 5 seconds.
        assertTrue(SignedIn.idleUntil(() -> page.actorAdapter.getItemCount() > 0, 5_000));
        // Three of this person's credits are in the catalogue, so the header reads "3 trabalhos",
        // the state line is gone and the initial is the first letter of the name.
        assertEquals("3 trabalhos", text(page, R.id.actorTitolo));
        assertEquals(View.GONE, page.findViewById(R.id.actorEstado).getVisibility());
        assertEquals("M", text(page, R.id.ator_inicial));

        RecyclerView grid = page.findViewById(R.id.actorTrabalhos);
        // The grid lays out its cards after the adapter update, so its child count is polled as
        // well.
        assertTrue(SignedIn.idleUntil(() -> grid.getChildCount() == 3, 2_000));
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            ViewGroup card = (ViewGroup) grid.getChildAt(i);
            // Each card's second and third children are read as title and role, giving e.g.
            // "Cidade de Deus/Sandro Cenoura;"; the checks below test that each pair is present,
            // not the order of the cards.
            shown.append(((TextView) card.getChildAt(1)).getText()).append('/').append(((TextView) card.getChildAt(2)).getText()).append(';');
        }
        String works = shown.toString();
        assertTrue(works, works.contains("O Auto da Compadecida/João Grilo;"));
        assertTrue(works, works.contains("Cidade de Deus/Sandro Cenoura;"));
        assertTrue(works, works.contains("Cidade dos Homens/Narrador;"));

        // The first card is clicked, and FichaActivity must receive the title that card showed,
        // which is the start of the joined text.
        grid.getChildAt(0).performClick();
        Intent ficha = shadowOf(page).getNextStartedActivity();
        assertEquals(FichaActivity.class.getName(), ficha.getComponent().getClassName());
        assertTrue(works, works.startsWith(ficha.getStringExtra("alvo.titulo") + "/"));
    }

    @Test
    public void anActorWithNothingInTheCatalogueGetsTheNothingFoundTextAndTheNameFromTmdb() throws Exception {
        // Opened without a name: the header must become "0 trabalhos" with the nothing-found text
        // visible, and the name and its initial are then filled in from TMDB.
        AtorActivity page = open(302, null);
        assertTrue(SignedIn.idleUntil(() -> text(page, R.id.actorTitolo).equals("0 trabalhos"), 5_000));
        assertEquals("Infelizmente nenhum conteúdo foi encontrado\nToque para voltar", text(page, R.id.actorEstado));
        assertEquals(View.VISIBLE, page.findViewById(R.id.actorEstado).getVisibility());
        assertEquals(0, page.actorAdapter.getItemCount());
        assertTrue(SignedIn.idleUntil(() -> text(page, R.id.ator_nome).equals("Wagner Moura"), 5_000));
        assertEquals("W", text(page, R.id.ator_inicial));
    }
}
