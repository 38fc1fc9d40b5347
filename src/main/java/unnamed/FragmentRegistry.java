package unnamed;

import java.util.HashMap;

/**
 * androidx FragmentStore look-alike: the active fragments by their who id. The app adds no
 * fragments to it, so the compiled lookup (findFragmentByWho shrunk to findFragment) finds none.
 */
public final class FragmentRegistry {
    public final HashMap<String, Object> active = new HashMap<>();

    /** The active fragment, if the store holds exactly one; none otherwise. */
    public Object findFragment() {
        // With zero or several active fragments this returns null, since no single one can be
        // picked.
        return active.size() == 1 ? active.values().iterator().next() : null;
    }
}
