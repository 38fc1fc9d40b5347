/*
 * Supplies a new, empty ArrayList with initial capacity two on each get call.
 */
package unnamed;

import com.google.common.base.Supplier;
import java.io.Serializable;
import java.util.ArrayList;

public final class ArrayListProvider implements Supplier, Serializable {

    @Override
    public final Object get() {
        return new ArrayList(2);
    }
}
