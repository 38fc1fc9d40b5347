/*
 * Drives the search screen under Robolectric after signing in and loading the catalogue and the
 * live lists, entering queries by on-screen keys, hardware key events or a voice result. Results
 * are read from ResultsAdapter's SectionBlocks by section title through cards, while clicks go to
 * the shown views found through card, so both the data and the laid-out list are exercised.
 * Searches finish in the background, so every check on results polls with SignedIn.idleUntil.
 */
package br.com.Zenlara.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import unnamed.AppPrefs;
import unnamed.CacheHolder;
import unnamed.Cartao;
import unnamed.ListItem;
import unnamed.ResultsAdapter;
import unnamed.SectionBlock;
import unnamed.UpdateCheckerKt;

/**
 * The search screen (BuscaActivity) against the stand-ins: the live list and catalogue from the
 * list host (canais.txt, catalogo.txt, busca.txt) and TMDB (stubs/data/tmdb.json).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television")
public class BuscaActivityTest {

    @Before
    public void signedInWithTheLists() throws Exception {
        SignedIn.asNewUser("busca12", 1);
        Context app = RuntimeEnvironment.getApplication();
        // What the start and the home screen load before search opens: the catalogue and the live lists.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> UpdateCheckerKt.refreshCatalog(app, true, c));
        // Runs after runBlocking has returned, so the live lists are loaded once the catalogue
        // refresh is complete.
        CacheHolder.load(app);
    }

    @Test
    public void theKeyGridSearchesAndAChannelResultTunesItInLiveTv() throws Exception {
        BuscaActivity busca = Robolectric.buildActivity(BuscaActivity.class).setup().get();
        // Each press appends the key's letter, and the field shows the query in lower case,
        // "canal".
        for (String key : new String[] {"C", "A", "N", "A", "L"}) key(busca, key).performClick();
        assertEquals("canal", busca.campo.getText().toString());
        // Two channels match and the first card starts with "Canal Um"; clicking a channel card
        // opens MainActivity with the channel name in the "br.com.Zenlara.tv.CANAL" extra.
        assertTrue(SignedIn.idleUntil(() -> cards(busca, "Canais").size() == 2, 5_000));
        assertTrue(cards(busca, "Canais").toString(), cards(busca, "Canais").get(0).startsWith("Canal Um"));

        card(busca, "Canal Um").performClick();
        Intent tv = shadowOf(busca).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tv.getComponent().getClassName());
        assertEquals("Canal Um", tv.getStringExtra("br.com.Zenlara.tv.CANAL"));
    }

    @Test
    public void hardwareKeysFindCatalogueTitlesWhichOpenTheirDetailsAndEnterTheHistory() throws Exception {
        // Builds a stored history of 12 terms, "termo 1" to "termo 12", one per line, in the order
        // the list shows them.
        StringBuilder old = new StringBuilder();
        for (int i = 1; i <= 12; i++) old.append(i == 1 ? "" : "\n").append("termo ").append(i);
        // commit rather than apply, so the pref is written before the activity reads it.
        AppPrefs.prefs.edit().putString("historico", old.toString()).commit();
        BuscaActivity busca = Robolectric.buildActivity(BuscaActivity.class).setup().get();
        assertTrue(SignedIn.idleUntil(() -> cards(busca, "Buscas recentes").size() == 12, 5_000));

        // The keys are sent in upper case, yet the field must hold "cidade".
        type(busca, "Cidade");
        assertEquals("cidade", busca.campo.getText().toString());
        assertTrue(SignedIn.idleUntil(() -> cards(busca, "Séries").size() == 1, 5_000));
        // "Filmes e séries" lists both titles, while "Séries" holds only the series, with its year
        // in the card text.
        assertEquals(List.of("Cidade de Deus", "Cidade dos Homens"), cards(busca, "Filmes e séries"));
        assertEquals(List.of("Cidade dos Homens (2002)"), cards(busca, "Séries"));

        card(busca, "Cidade de Deus").performClick();
        Intent ficha = shadowOf(busca).getNextStartedActivity();
        assertEquals(FichaActivity.class.getName(), ficha.getComponent().getClassName());
        assertEquals("Cidade de Deus", ficha.getStringExtra("alvo.titulo"));
        // The card passes its title and its year as separate extras.
        assertEquals("2002", ficha.getStringExtra("alvo.ano"));

        // The term goes first and the history keeps 12: the oldest term is dropped.
        key(busca, busca.getString(2131820617)).performClick();
        // With 12 stored terms plus one new one the list stays at 12: "cidade" is first and "termo
        // 11" takes the last slot, so "termo 12" is the term dropped.
        assertTrue(SignedIn.idleUntil(() -> cards(busca, "Buscas recentes").size() == 12
                && cards(busca, "Buscas recentes").get(0).equals("cidade"), 5_000));
        assertEquals("termo 11", cards(busca, "Buscas recentes").get(11));
        // Clicking a history card puts that term back in the field.
        card(busca, "termo 1").performClick();
        assertEquals("termo 1", busca.campo.getText().toString());
    }

    @Test
    public void aVoiceResultFillsTheQueryAndTmdbTitlesShow() throws Exception {
        // Registers a speech recognizer for RECOGNIZE_SPEECH, so the voice key has an activity to
        // start.
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new ActivityInfo();
        recognizer.activityInfo.packageName = "com.example.voz";
        recognizer.activityInfo.name = "com.example.voz.Reconhecer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent("android.speech.action.RECOGNIZE_SPEECH"), recognizer);
        BuscaActivity busca = Robolectric.buildActivity(BuscaActivity.class).setup().get();

        key(busca, busca.getString(2131820621)).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(busca).getNextStartedActivityForResult();
        assertEquals("android.speech.action.RECOGNIZE_SPEECH", asked.intent.getAction());
        assertEquals("pt-BR", asked.intent.getStringExtra("android.speech.extra.LANGUAGE"));
        ArrayList<String> heard = new ArrayList<>(List.of("tropa de elite", "tropa"));
        // Of the two results sent back, only the first, "tropa de elite", must end up in the
        // field.
        shadowOf(busca).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", heard));

        assertEquals("tropa de elite", busca.campo.getText().toString());
        assertTrue(SignedIn.idleUntil(() -> !cards(busca, "Outros títulos").isEmpty(), 5_000));
        // A TMDB card's text joins the title, the overview on a new line and the year badge after
        // " · ".
        assertEquals(List.of("Tropa de Elite\nUm capitão do BOPE procura um sucessor. · 2007"), cards(busca, "Outros títulos"));
    }

    @Test
    public void theStatusTellsWhatToDoAndWhenNothingIsFound() throws Exception {
        BuscaActivity busca = Robolectric.buildActivity(BuscaActivity.class).setup().get();
        // With nothing typed, the status must show the prompt text from the string resources.
        assertTrue(SignedIn.idleUntil(() -> busca.estado.getText().toString().equals(busca.getString(2131820614)), 5_000));
        assertEquals(View.VISIBLE, busca.estado.getVisibility());

        type(busca, "xyzw");
        // A query with no match gets a message quoting it, and the adapter must then have no rows
        // at all.
        assertTrue(SignedIn.idleUntil(() -> busca.estado.getText().toString().equals("Nenhum resultado para “xyzw”"), 5_000));
        assertEquals(View.VISIBLE, busca.estado.getVisibility());
        assertEquals(0, ((ResultsAdapter) busca.adapter.getValue()).getItemCount());
    }

    @Test
    public void anActorResultOpensTheActorPage() throws Exception {
        BuscaActivity busca = Robolectric.buildActivity(BuscaActivity.class).setup().get();
        // One cast member matches "fernanda"; the card must pass TMDB id 301, the name and the
        // photo address to AtorActivity, and the term becomes the only history entry.
        type(busca, "fernanda");
        assertTrue(SignedIn.idleUntil(() -> !cards(busca, "Elenco").isEmpty(), 5_000));
        assertEquals(List.of("Fernanda Montenegro"), cards(busca, "Elenco"));

        card(busca, "Fernanda Montenegro").performClick();
        Intent ator = shadowOf(busca).getNextStartedActivity();
        assertEquals(AtorActivity.class.getName(), ator.getComponent().getClassName());
        assertEquals(301, ator.getIntExtra("ator.id", 0));
        assertEquals("Fernanda Montenegro", ator.getStringExtra("ator.nome"));
        assertEquals("https://image.tmdb.org/t/p/w185/fernanda-montenegro.png", ator.getStringExtra("ator.foto"));
        assertEquals("fernanda", AppPrefs.prefs.getString("historico", ""));
    }

    /** Types text with hardware key presses, as a keyboard or remote does. */
    static void type(Activity screen, String text) {
        // Each character becomes the key code named KEYCODE_ plus that character, so letters and
        // digits map; characters without such a name (a space, say) give no usable key.
        for (char ch : text.toUpperCase().toCharArray()) {
            int code = KeyEvent.keyCodeFromString("KEYCODE_" + ch);
            // A down event then an up event, as a physical key press sends them.
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
    }

    /** The on-screen key with that label. */
    private static View key(BuscaActivity busca, String label) {
        // The keys are the direct children of the search_teclado grid, each a TextView matched on
        // its whole label.
        ViewGroup grid = busca.findViewById(R.id.search_teclado);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((TextView) grid.getChildAt(i)).getText().toString().equals(label)) return grid.getChildAt(i);
        }
        throw new AssertionError("no key " + label);
    }

    /** The card texts of the result section with that title (empty when it is not shown). */
    static List<String> cards(BuscaActivity busca, String section) {
        List<String> out = new ArrayList<>();
        // Each adapter row is a SectionBlock; a ListItem gives its title, then its subtitle on a
        // new line when non-empty and " · " plus its badge when set, and any other item is cast to
        // Cartao and gives its titulo.
        for (Object row : ((ResultsAdapter) busca.adapter.getValue()).items) {
            SectionBlock block = (SectionBlock) row;
            if (!block.title.equals(section)) continue;
            for (Object item : block.items) {
                if (item instanceof ListItem) {
                    ListItem entry = (ListItem) item;
                    out.add(entry.getTitle() + (entry.getSubtitle().isEmpty() ? "" : "\n" + entry.getSubtitle())
                            + (entry.getBadge() == null ? "" : " · " + entry.getBadge()));
                } else {
                    out.add(((Cartao) item).titulo);
                }
            }
        }
        return out;
    }

    /** The shown card whose text starts with title, after a layout pass. */
    static View card(BuscaActivity busca, String title) throws InterruptedException {
        View[] found = new View[1];
        // The assignment inside the lambda keeps the view that was found; idleUntil's result is
        // ignored, so a miss after 2 seconds is reported by the assertNotNull.
        SignedIn.idleUntil(() -> (found[0] = find(busca.resultados, title)) != null, 2_000);
        assertNotNull("card " + title, found[0]);
        return found[0];
    }

    private static View find(View view, String title) {
        // Only clickable TextViews count, so a non-clickable text that starts the same way is
        // passed over.
        if (view instanceof TextView && view.isClickable() && ((TextView) view).getText().toString().startsWith(title)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), title);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
