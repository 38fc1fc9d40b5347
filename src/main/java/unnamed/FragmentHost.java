package unnamed;

import java.util.ArrayDeque;

/**
 * androidx FragmentManager look-alike, with the parts its result callbacks read: the queue of
 * launches made for fragments (mLaunchedFragments, oldest first) and the fragment store.
 */
public class FragmentHost {
    /**
     * Both fields are final, so callers share and change this deque and store but never replace
     * them.
     */
    public final ArrayDeque<PendingRequest> pendingRequests = new ArrayDeque<>();
    public final FragmentRegistry store = new FragmentRegistry();
}
