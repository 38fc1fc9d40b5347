package br.com.Zenlara.tv;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import unnamed.ActivityLike;
import unnamed.AndroidUtil;
import unnamed.AppState;
import unnamed.Catalog;
import unnamed.CoroutineBuilders;
import unnamed.Dispatchers;
import unnamed.Function2;
import unnamed.PaginaLauncher;
import unnamed.PaginaSectionsKt;
import unnamed.ResultsAdapter;
import unnamed.SectionBlock;
import unnamed.Sections;

/**
 * The landing page of one category, named by the "pagina.tipo" extra (PaginaLauncher opens it for
 * a sub-page, and the full grid of a type through GradeIntents).
 */
public final class PaginaActivity extends ActivityLike {
    /** Read only as a marker by StringMapper's row-click mapping; its value is never used. */
    public static final List ITEMS = Collections.emptyList();

    /** The type slug (animes, doramas, filmes, series, ...); "" when the extra is missing. */
    public String tipo = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the extra missing, tipo keeps "" and sectionOf gives null unless a tab's slug is
        // "".
        String extra = getIntent().getStringExtra("pagina.tipo");
        if (extra != null) {
            tipo = extra;
        }
        // The tab bar (this page's tab selected) over the rows.
        Sections section = sectionOf(tipo);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabs = AppState.createTabBar(this, section, null, null);
        tabs.setBackgroundResource(2131230830);
        root.addView(tabs, new LinearLayout.LayoutParams(-1, -2));
        // rows and its adapter are set before loadRows is launched, so show() always has a list to
        // fill.
        rows = new RecyclerView(this);
        rows.setLayoutManager(new LinearLayoutManager(this));
        // adapter is a field initialiser, so it exists from construction even though it is
        // declared below this method.
        rows.setAdapter(adapter);
        root.addView(rows, new LinearLayout.LayoutParams(-1, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        Function2 block = (scope, completion) -> PaginaSectionsKt.loadRows(this, (Continuation) completion);
        // The rows stay empty until loadRows hands its sections to show() on the main thread.
        CoroutineBuilders.launch(AndroidUtil.lifecycleScope(this), Dispatchers.Main, block, 2);
    }

    /** The rows' list; null before onCreate. */
    public RecyclerView rows;
    /** The rows shown: one per section, its titles and then its "Ver tudo" card. */
    public final ResultsAdapter adapter = new ResultsAdapter();

    /**
     * Shows the sections (type slug, titles): each title opens its details; the last card of the
     * page's own section opens the type's full grid (PaginaLauncher 1), that of another section its
     * page (PaginaLauncher 0).
     */
    public final void show(List<Pair<String, List<Catalog.Entry>>> sections) {
        ArrayList blocks = new ArrayList();
        for (Pair<String, List<Catalog.Entry>> row : sections) {
            String slug = row.getFirst();
            ArrayList cards = new ArrayList();
            for (Catalog.Entry entry : row.getSecond()) {
                // Titles keep the order the section gave them; the "Ver tudo" card is always last.
                cards.add(EscolhaActivity.titleCard(this, entry, entry.image));
            }
            cards.add(EscolhaActivity.card(getString(R.string.pagina_ver_tudo), null, null,
                    new PaginaLauncher(this, slug, (byte) (slug.equals(tipo) ? 1 : 0))));
            Sections named = sectionOf(slug);
            // A slug no tab knows is headed by the raw slug.
            blocks.add(new SectionBlock(named != null ? named.label : slug, cards));
        }
        // The whole list is handed over at once: each call gives the full set of rows.
        adapter.setItems(blocks);
    }

    // The tab of a type slug; null for a type no tab shows.
    private static Sections sectionOf(String slug) {
        for (Sections section : Sections.values()) {
            // slug must not be null; tipo never is, since a null extra leaves the default.
            if (slug.equals(section.slug)) {
                return section;
            }
        }
        return null;
    }
}
