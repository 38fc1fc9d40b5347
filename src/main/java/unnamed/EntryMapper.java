/*
 * Turns each Map.Entry into an EntryView bound to the shared backing map; input that is not an
 * entry fails the cast.
 */
package unnamed;

import java.util.Map;

public final class EntryMapper implements Mapper {
    public final BackingMap backingMap;

    public EntryMapper(BackingMap backingMap) {
        this.backingMap = backingMap;
    }

    @Override
    public final Object apply(Object value) {
        Map.Entry entry = (Map.Entry) value;
        return new EntryView(entry, this.backingMap);
    }
}
