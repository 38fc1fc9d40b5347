package unnamed;

import android.util.SparseBooleanArray;

/**
 * media3 Player.Commands.Builder look-alike: collects flags and builds a {@link FlagGroup}; a
 * builder can build only once.
 */
public final class FlagGroupBuilder {
    private final SparseBooleanArray bits = new SparseBooleanArray();
    private boolean buildCalled;

    public FlagGroupBuilder() {
    }

    public FlagGroup build() {
        // A second build throws, so each builder yields exactly one group.
        if (buildCalled) {
            throw new IllegalStateException();
        }
        buildCalled = true;
        return new FlagGroup(new BitFlags(bits));
    }
}
