package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.EmptyList;

/**
 * The lazy flattening of Coil's ComponentRegistry: on first use every lazy list is run once and
 * their results joined, then the lazy lists are dropped. Kind 0 does the fetcher factories, any
 * other kind the decoder factories.
 */
public final class ChildListProvider implements Task {
    public final byte kind;
    public final ComponentRegistry owner;

    public ChildListProvider(ComponentRegistry taskOwner, byte b) {
        this.kind = b;
        this.owner = taskOwner;
    }

    /**
     * Each lazy Task must return a List, or the cast throws ClassCastException. Results are joined
     * in the order of the lazy list.
     */
    @Override
    public final Object call() {
        byte b = this.kind;
        EmptyList emptyList = EmptyList.INSTANCE;
        ComponentRegistry taskOwner = this.owner;
        switch (b) {
            case 0:
                List list = taskOwner.lazyFetcherFactories;
                ArrayList arrayList = new ArrayList();
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    arrayList.addAll((List) ((Task) list.get(i)).call());
                }
                // Swapped to the empty list only after every task has run. A second call then
                // returns an empty list. If a task throws, the lazy list stays in place and is run
                // again on the next call.
                taskOwner.lazyFetcherFactories = emptyList;
                return arrayList;
            default:
                List list2 = taskOwner.lazyDecoderFactories;
                ArrayList arrayList2 = new ArrayList();
                int size2 = list2.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    arrayList2.addAll((List) ((Task) list2.get(i2)).call());
                }
                taskOwner.lazyDecoderFactories = emptyList;
                return arrayList2;
        }
    }
}
