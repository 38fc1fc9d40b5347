package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The titles the user has started: the catalogue films with a resume position stored under
 * "f|&lt;title&gt;" in the "progresso" preferences (the key the cards read their progress from), most
 * recently watched first (by the "|t" time stored beside it; titles without one come last, in
 * catalogue order). This is the grid shown for a page type that is not a catalogue type.
 */
public final class SavedItems {
    private SavedItems() {
    }

    public static List<Catalog.Entry> load(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences progress = context.getSharedPreferences("progresso", 0);
        // Filled in catalogue order. The sort then puts the newest "|t" time first; a title
        // without one reads as 0 and goes last.
        ArrayList<Catalog.Entry> started = new ArrayList<>();
        for (Catalog.Entry entry : Catalog.entries(context)) {
            // Series are skipped. A film counts as started once its "f|" key exists, whatever
            // value it holds.
            if (!entry.series && progress.contains("f|" + entry.name)) {
                started.add(entry);
            }
        }
        // A stable sort, so equal times keep catalogue order.
        Collections.sort(started, (first, second) -> Long.compare(
                progress.getLong("f|" + second.name + "|t", 0L), progress.getLong("f|" + first.name + "|t", 0L)));
        return started;
    }
}
