/*
 * Comparator whose ordering depends on the kind byte. Kind 0 ranks strings against the keyword and
 * the string "dub". Any other kind ranks pairs by whether the person's normalized name contains
 * the keyword. Only ranks are compared, so items with equal rank compare as 0 and a stable sort
 * keeps their order.
 */
package unnamed;

import java.util.Comparator;

public final class KeywordComparator implements Comparator {
    public final String keyword;
    public final byte kind;

    public KeywordComparator(String str, byte kind) {
        this.kind = kind;
        this.keyword = str;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Comparable valueOf;
        switch (this.kind) {
            case 0:
                // The keyword itself sorts first, then "dub", then everything else.
                String str = (String) obj;
                Comparable valueOf2 = Intrinsics.areEqual(str, this.keyword) ? 0 : Intrinsics.areEqual(str, "dub") ? 1 : 2;
                String str2 = (String) obj2;
                // If the keyword itself is "dub", the keyword test is checked first and yields
                // rank 0.
                if (Intrinsics.areEqual(str2, this.keyword)) {
                    valueOf = 0;
                } else {
                    valueOf = Intrinsics.areEqual(str2, "dub") ? 1 : 2;
                }
                return valueOf2.compareTo(valueOf);
            default:
                // Pairs whose second element's normalized name contains the keyword get rank 0 and
                // sort before the rest, which get rank 1.
                Pair2 pair = (Pair2) obj;
                return ((Comparable) Integer.valueOf(!StringMatcher.contains(StartupHelper.normalize(((PersonItem) pair.second).name), this.keyword, false) ? 1 : 0)).compareTo((Object) Integer.valueOf(!StringMatcher.contains(StartupHelper.normalize(((PersonItem) ((Pair2) obj2).second).name), this.keyword, false) ? 1 : 0));
        }
    }
}
