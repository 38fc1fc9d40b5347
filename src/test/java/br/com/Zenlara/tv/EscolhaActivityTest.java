package br.com.Zenlara.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.annotation.Config;

/** Home (EscolhaActivity) from a signed-in start, with the catalogue of the list-host stand-in (catalogo.txt). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp")
public class EscolhaActivityTest {

    private static EscolhaActivity home() throws Exception {
        LoginActivity login = SignedIn.asNewUser("home10", 1);
        Intent next = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(EscolhaActivity.class, next).setup().get();
    }

    /** The cards shown in the rows, in order. */
    private static List<TextView> cards(EscolhaActivity home) {
        List<TextView> found = new ArrayList<>();
        collect(home.rows, found);
        return found;
    }

    private static View home(View view) {
        return ((EscolhaActivity) view.getContext()).rows;
    }

    private static void collect(View view, List<TextView> found) {
        if (view instanceof TextView && view.getParent() instanceof RecyclerView && view.getParent() != home(view)) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }

    private static TextView card(EscolhaActivity home, String title) throws Exception {
        TextView[] hit = new TextView[1];
        SignedIn.idleUntil(() -> {
            for (TextView c : cards(home)) if (c.getText().toString().equals(title)) hit[0] = c;
            return hit[0] != null;
        }, 10_000);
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
        card(home, "Cidade de Deus (2002)");
        assertTrue(texts(home).toString(), texts(home).containsAll(List.of("Cidade de Deus (2002)", "Central do Brasil (1998)",
                "O Auto da Compadecida (2000)", "Cidade dos Homens (2002)")));
    }

    @Test
    public void focusingACardFillsTheDetailsPanel() throws Exception {
        EscolhaActivity home = home();
        assertTrue(card(home, "Cidade de Deus (2002)").requestFocus());
        assertTrue(home.titulo.getText().toString(), SignedIn.idleUntil(() -> home.titulo.getText().toString().equals("Cidade de Deus")
                && home.sinopse.getText().toString().startsWith("Dois jovens seguem caminhos"), 10_000));
        assertTrue(home.meta.getText().toString(), home.meta.getText().toString().contains("8.4"));
    }

    @Test
    public void aCardOpensTheTitlesDetails() throws Exception {
        EscolhaActivity home = home();
        card(home, "Cidade dos Homens (2002)").performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(FichaActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Cidade dos Homens", details.getStringExtra("alvo.titulo"));
        assertTrue(details.getBooleanExtra("alvo.serie", false));
        assertEquals(201, details.getIntExtra("alvo.tmdb", 0));
    }

    @Test
    public void liveTvsTabBarOpensACategoryGrid() throws Exception {
        EscolhaActivity home = home();
        card(home, "Cidade de Deus (2002)");
        card(home, "Canal Um").performClick();
        Intent live = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), live.getComponent().getClassName());
        MainActivity tv = Robolectric.buildActivity(MainActivity.class, live).setup().get();
        tv.showChannelList();
        View filmes = tv.liveLabelLayout.findViewWithTag(unnamed.Sections.FILMES);
        assertEquals(View.VISIBLE, tv.liveLabelLayout.getVisibility());
        filmes.performClick();
        Intent grid = shadowOf(tv).getNextStartedActivity();
        assertEquals(GradeActivity.class.getName(), grid.getComponent().getClassName());
        GradeActivity grade = Robolectric.buildActivity(GradeActivity.class, grid).setup().get();
        assertTrue(SignedIn.idleUntil(() -> grade.entries.size() == 3, 10_000));
        tv.liveLabelLayout.findViewWithTag(unnamed.Sections.AO_VIVO).performClick();
        assertEquals(null, shadowOf(tv).getNextStartedActivity());
    }

    @Test
    public void theGridsFilterNarrowsIt() throws Exception {
        EscolhaActivity home = home();
        card(home, "Cidade de Deus (2002)");
        GradeActivity grade = Robolectric.buildActivity(GradeActivity.class, unnamed.GradeIntents.create(home, "filmes", "")).setup().get();
        assertTrue(SignedIn.idleUntil(() -> grade.capas.getChildCount() == 3, 10_000));
        grade.filterText = "CIDADE";
        new unnamed.GradeActions(grade, (byte) 2).get();
        SignedIn.idleUntil(() -> grade.capas.getChildCount() == 1, 2_000);
        assertEquals(1, grade.entries.size());
        assertEquals("Cidade de Deus", ((unnamed.GridEntry) grade.entries.get(0)).option.title);
        assertEquals(1, grade.capas.getChildCount());
        new unnamed.GradeActions(grade, (byte) 1).get();
        assertEquals(3, grade.entries.size());
    }
}
