package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The names of the radios played last, most recent first, as CallbackTask2 kind 19 stores them:
 * prefs "radios", key "recentes", one name a line.
 */
public final class RecentRadios {
    private RecentRadios() {
    }

    /** The stored names in order; blank lines are skipped, so an empty or missing value gives an empty list. */
    public static ArrayList load(Context context) {
        // Mode 0 is MODE_PRIVATE.
        String stored = context.getSharedPreferences("radios", 0).getString("recentes", null);
        ArrayList names = new ArrayList();
        if (stored == null) {
            return names;
        }
        // Splits on "\n" only, so a "\r" stays part of a name.
        for (String line : stored.split("\n")) {
            if (!line.trim().isEmpty()) {
                // The blank check trims, but the name is kept untrimmed, spaces included.
                names.add(line);
            }
        }
        return names;
    }
}
