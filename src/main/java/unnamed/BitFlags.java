package unnamed;

import android.util.SparseBooleanArray;

/**
 * media3 FlagSet look-alike with its array public: the set flags are the keys of {@code bits}, kept
 * in ascending order, so {@code flagAt(i)} is the i-th smallest flag.
 */
public final class BitFlags {
    public final SparseBooleanArray bits;

    public BitFlags(SparseBooleanArray bits) {
        this.bits = bits;
    }

    /** Returns the flag at the given index, 0 to {@code bits.size() - 1}. */
    public int flagAt(int index) {
        // Rejects a bad index here instead of leaving it to keyAt.
        if (index < 0 || index >= bits.size()) {
            throw new IndexOutOfBoundsException();
        }
        return bits.keyAt(index);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BitFlags)) {
            return false;
        }
        BitFlags that = (BitFlags) o;
        // Compared key by key, as media3 does below API 24 where SparseBooleanArray has no equals.
        if (bits.size() != that.bits.size()) {
            return false;
        }
        for (int i = 0; i < bits.size(); i++) {
            if (flagAt(i) != that.flagAt(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Flags {1, 3}: start 2, then 31*2+1 = 63, then 31*63+3 = 1956.
        int hashCode = bits.size();
        for (int i = 0; i < bits.size(); i++) {
            hashCode = 31 * hashCode + flagAt(i);
        }
        return hashCode;
    }
}
