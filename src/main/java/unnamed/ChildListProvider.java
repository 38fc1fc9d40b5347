package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.EmptyList;

public final class ChildListProvider implements Task {
    public final byte kind;
    public final TaskOwner owner;

    public ChildListProvider(TaskOwner taskOwner, byte b) {
        this.kind = b;
        this.owner = taskOwner;
    }

    @Override
    public final Object call() {
        byte b = this.kind;
        EmptyList emptyList = EmptyList.INSTANCE;
        TaskOwner taskOwner = this.owner;
        switch (b) {
            case 0:
                List list = taskOwner.first;
                ArrayList arrayList = new ArrayList();
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    ListUtils.addAll(arrayList, (List) ((Task) list.get(i)).call());
                }
                taskOwner.first = emptyList;
                return arrayList;
            default:
                List list2 = taskOwner.second;
                ArrayList arrayList2 = new ArrayList();
                int size2 = list2.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    ListUtils.addAll(arrayList2, (List) ((Task) list2.get(i2)).call());
                }
                taskOwner.second = emptyList;
                return arrayList2;
        }
    }
}
