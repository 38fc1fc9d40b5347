/*
 * Holds two mutable lists, items and listeners, both created empty.
 */
package unnamed;

import java.util.ArrayList;

public final class ListHolder2 {
    public final ArrayList items = new ArrayList();
    public final ArrayList listeners = new ArrayList();
}
