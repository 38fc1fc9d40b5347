/*
 * Wraps a BitFlags value. It answers membership by index and writes its flags into a Bundle as an
 * integer list. Equality and hashing delegate to the wrapped flags.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

public final class FlagGroup {
    /**
     * Integer.toString(0, 36) is "0", which becomes the Bundle key.
     */
    public static final String KEY_FLAGS = Integer.toString(0, 36);
    /**
     * EMPTY is built by a builder with nothing added.
     */
    public static final FlagGroup EMPTY = new FlagGroupBuilder().build();

    public final BitFlags flags;

    public FlagGroup(BitFlags flags) {
        this.flags = flags;
    }

    public final boolean contains(int i) {
        return this.flags.bits.get(i);
    }

    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        ArrayList<Integer> arrayList = new ArrayList<>();
        // Walks indices 0 to size()-1 of bits and stores flagAt(i) for each. The list is saved
        // under KEY_FLAGS.
        for (int i = 0; i < this.flags.bits.size(); i++) {
            arrayList.add(Integer.valueOf(this.flags.flagAt(i)));
        }
        bundle.putIntegerArrayList(KEY_FLAGS, arrayList);
        return bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlagGroup)) {
            return false;
        }
        return this.flags.equals(((FlagGroup) obj).flags);
    }

    @Override
    public final int hashCode() {
        return this.flags.hashCode();
    }
}
