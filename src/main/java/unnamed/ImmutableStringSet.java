package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.HashSet;
import java.util.Objects;

public final class ImmutableStringSet {
    public static final ImmutableStringSet EMPTY;
    public static final String FIELD_VALUES;

    public final ImmutableSet<String> values;

    static {
        // EMPTY is built from an empty set.
        HashSet set = new HashSet();
        EMPTY = new ImmutableStringSet(set);
        // This yields "0", the base-36 form of zero.
        FIELD_VALUES = Integer.toString(0, 36);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ImmutableStringSet)) {
            return false;
        } else {
            ImmutableStringSet other = (ImmutableStringSet) o;
            // Equality and hash come solely from the contained values.
            return this.values.equals(other.values);
        }
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.values);
    }

    public ImmutableStringSet(HashSet<String> set) {
        values = ImmutableSet.copyOf(set);
    }
}
