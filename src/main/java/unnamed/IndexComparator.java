package unnamed;

import java.util.Comparator;
import java.util.List;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

/**
 * The comparators Kotlin's compareBy builds, by kind:
 * 0 and 1: compare two values by the key the selector gives each (ascending; nulls first), as
 *    compareBy { selector(it) } does (the live channel list's order and its numbering);
 * 3: compare two indices by the values at those indices in a list (EventScheduleParser sorts the
 *    programme indices by their start times), as compareBy { values[it] } does.
 */
public final class IndexComparator implements Comparator<Object> {
    public final Function1 selector;
    public final List values;
    public final byte kind;

    public IndexComparator(Function1 selector, byte kind) {
        this.selector = selector;
        // values stays null for kinds 0 and 1; only kind decides which field compare reads.
        this.values = null;
        this.kind = kind;
    }

    public IndexComparator(List values, byte kind) {
        this.selector = null;
        this.values = values;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 0:
            case 1:
                // compareValues puts nulls first. Both keys must be comparable with each other, or
                // it throws ClassCastException.
                return ComparisonsKt.compareValues((Comparable) selector.invoke(first), (Comparable) selector.invoke(second));
            case 3:
                // The list entries are compared, not the indices. An index outside the list throws
                // IndexOutOfBoundsException.
                return ComparisonsKt.compareValues((Comparable) values.get((Integer) first), (Comparable) values.get((Integer) second));
            default:
                // Any other kind, 2 included, throws.
                throw new IllegalArgumentException("IndexComparator kind " + kind);
        }
    }
}
