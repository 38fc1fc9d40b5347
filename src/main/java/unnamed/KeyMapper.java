package unnamed;

import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

/**
 * A sort key by kind, usable as the selector of IndexComparator or directly as a Comparator (it
 * compares the keys of both values):
 * 1: the live channel list's order (MainActivity/GuideActivity) by group, "Favoritos" first, then the
 *    ChannelCategories.CATEGORIES order, categories not in that list after them by name;
 * 2: the channel numbering's order, by category alone (favourites keep the number of their category);
 * 4: TMDB credit nodes (PersonCreditsLoader), most popular first;
 * 16: track version keys (PlayerActionTask), "dub" before "leg" before any other.
 */
public final class KeyMapper implements ResultCallback, Comparator<Object> {
    public final byte kind;

    public KeyMapper(byte kind) {
        this.kind = kind;
    }

    /** Kotlin-side form: KeyMapper(4). */
    public KeyMapper(int kind) {
        this((byte) kind);
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 1:
                return categoryKey(ChannelCategories.groupLabelOf((Channel) value));
            case 2:
                return categoryKey(ChannelCategories.categoryOf((Channel) value));
            case 4:
                // Negated so that the ascending sort puts the highest popularity first, and a
                // missing value counts as 0. For example, 12.5 sorts before 3.0.
                return Double.valueOf(-((JSONObject) value).optDouble("popularity", 0.0));
            case 16: {
                String key = (String) value;
                // "dub" maps to "0", "leg" to "1", and any other key to "2" plus the key. Dub and
                // leg therefore lead, and the rest sort by name after them.
                return "dub".equals(key) ? "0" : "leg".equals(key) ? "1" : "2" + key;
            }
            default:
                throw new IllegalArgumentException("KeyMapper kind " + kind);
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) invoke(first), (Comparable) invoke(second));
    }

    // "Favoritos" sorts first, then each known category at its place in CATEGORIES, then the
    // others by label; the label is part of the key so each group stays together.
    private static String categoryKey(String label) {
        if ("Favoritos".equals(label)) {
            return "000|" + label;
        }
        List categories = ChannelCategories.CATEGORIES;
        int index = categories.indexOf(label);
        if (index < 0) {
            index = categories.size();
        }
        // Zero-padded to three digits so that string order matches number order. Index 0 gives
        // "001|label", and unknown labels get size + 1, after "000" for Favoritos.
        return String.format(java.util.Locale.ROOT, "%03d|%s", index + 1, label);
    }
}
