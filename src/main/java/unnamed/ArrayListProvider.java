package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArrayListProvider implements Provider, Serializable {

    @Override
    public final Object get() {
        // Returns a new list on every call, with room for two elements.
        return new ArrayList(2);
    }
}
