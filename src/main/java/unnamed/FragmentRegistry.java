package unnamed;

import androidx.fragment.app.Fragment;
import java.util.HashMap;

/**
 * androidx FragmentStore look-alike: the active fragments by their who id. The app adds no
 * fragments to it, so the lookup (FragmentStore.findFragmentByWho) finds none.
 */
public final class FragmentRegistry {
    public final HashMap<String, Fragment> active = new HashMap<>();

    /** The active fragment with that who id, or null. */
    public Fragment findFragment(String who) {
        return active.get(who);
    }
}
