package br.com.Zenlara.tv;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;
import unnamed.ActivityLike;
import unnamed.AndroidUtil;
import unnamed.Dispatchers;
import unnamed.Function2;
import unnamed.GradeActions;
import unnamed.GradeIntents;
import unnamed.GradeLoader;
import unnamed.GridAdapter;
import unnamed.GridEntry;
import unnamed.RangesKt;

/**
 * The full poster grid of one type (animes, doramas, extras, filmes, series, or the saved list for
 * any other), opened through GradeIntents. The cards show entries: the loaded list, narrowed by the
 * filter text while the filter is on.
 */
public final class GradeActivity extends ActivityLike {
    /** The type slug; null until onCreate reads it. */
    public String tipo;
    public RecyclerView capas;
    public int columnCount;
    /** The filter string the grid was opened with (GradeIntents' third argument), replaced before reload(). */
    public String filter = "";
    public boolean filterEnabled;
    public String filterText = "";
    /** The cards, in grid order: what GridAdapter binds and FocusHandler scrolls to. */
    public List entries = new ArrayList();

    // Everything the last load returned, before the filter text is applied.
    private List loaded = new ArrayList();
    private Job loading;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade);
        tipo = getIntent().getStringExtra(GradeIntents.TIPO);
        if (tipo == null) {
            tipo = "";
        }
        String initialFilter = getIntent().getStringExtra(GradeIntents.FILTRO);
        filter = initialFilter != null ? initialFilter : "";

        capas = (RecyclerView) findViewById(R.id.capas);
        // Columns are about 128dp wide within the 48dp side padding, kept between 3 and 9, as on
        // the actor screen's poster grid.
        float density = getResources().getDisplayMetrics().density;
        // The 48dp padding on each side is removed first. A 1920 px screen at density 2 leaves
        // 1920 - 192 = 1728 px, and 1728 / 256 = 6.75 gives 6 columns. At density 1, 1824 / 128 =
        // 14 is clamped to 9.
        int availableWidth = getResources().getDisplayMetrics().widthPixels - (int) (96f * density);
        columnCount = RangesKt.coerceIn((int) (availableWidth / (128f * density)), 3, 9);
        capas.setLayoutManager(new GridLayoutManager(this, columnCount));
        capas.setAdapter(new GridAdapter(this));
        // Two rows of cards stay bound while focus moves vertically.
        capas.setItemViewCacheSize(columnCount * 2);

        // Typing in the filter field narrows the grid to the titles that contain the text.
        ((android.widget.EditText) findViewById(R.id.gradeFiltro)).addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable text) {
                // The text is stored before the action runs, so a refresh triggered by it already
                // filters with the new text.
                filterText = text.toString();
                new GradeActions(GradeActivity.this, (byte) 2).get();
            }
        });
        loadGrade();
    }

    /**
     * The id of the card for a title: its name and year joined with "|" (FocusHandler finds a card
     * again by it; two entries of the same title and year are the same card).
     */
    public static String statusFor(String name, String details) {
        // With a null details value the id ends in a bare "|": ("Title", null) gives "Title|", and
        // ("Title", "2020") gives "Title|2020".
        return name + "|" + (details != null ? details : "");
    }

    /** Loads the grid again for the current type and filter. */
    public final void reload() {
        loadGrade();
    }

    /**
     * Starts GradeLoader.loadGrades for this screen's type; when it returns, its list replaces
     * the loaded one and the grid is refreshed. A load still running is cancelled first, so an
     * older result cannot overwrite a newer one.
     */
    public final void loadGrade() {
        Job previous = loading;
        if (previous != null) {
            previous.cancel(null);
        }
        Function2 block = (scope, completion) -> new GradeLoader().loadGrades(this, (Continuation) completion);
        Deferred result = BuildersKt.async(AndroidUtil.lifecycleScope(this), Dispatchers.Main, CoroutineStart.DEFAULT, block);
        loading = result;
        // The load runs on the main dispatcher, so this handler runs on the main thread; a
        // cancelled or failed load leaves the grid as it was.
        result.invokeOnCompletion(cause -> {
            // A null cause means normal completion, the only case in which getCompleted() returns
            // a value instead of throwing.
            if (cause == null) {
                loaded = (List) result.getCompleted();
                refreshGrid();
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Rebuilds entries from the loaded list: while the filter is on and its text is not blank,
     * only the titles that contain the text (ignoring case) stay.
     */
    public final void refreshGrid() {
        // Matching uses the root locale, so the device language does not change how letters are
        // lowercased (the Turkish dotted and dotless i, for example).
        String text = filterText.trim().toLowerCase(Locale.ROOT);
        List shown = new ArrayList();
        for (Object item : loaded) {
            if (!filterEnabled || text.isEmpty()
                    || ((GridEntry) item).option.title.toLowerCase(Locale.ROOT).contains(text)) {
                shown.add(item);
            }
        }
        // entries is replaced by a new list, never changed in place, then the adapter is told to
        // rebind all cards.
        entries = shown;
        capas.getAdapter().notifyDataSetChanged();
    }
}
