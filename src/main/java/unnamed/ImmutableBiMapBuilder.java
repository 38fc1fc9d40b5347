/*
 * Builder for PackedBiMap on top of MapBuilder. Entries go in through the inherited put and
 * putAll, and build wraps the builder's size and table into a PackedBiMap. Inversion is refused.
 */
package unnamed;

import java.util.Set;

public final class ImmutableBiMapBuilder extends MapBuilder {
    public ImmutableBiMapBuilder(int i) {
        super(i);
    }

    @Override
    public final MapBuilder put(Object key, Object obj) {
        super.put(key, obj);
        return this;
    }

    @Override
    public final MapBuilder putAll(Iterable iterable) {
        super.putAll(iterable);
        return this;
    }

    public final PackedBiMap build() {
        int i = this.size;
        // With no entries, build returns the shared EMPTY instance instead of a new map.
        if (i == 0) {
            return PackedBiMap.EMPTY;
        }
        Object[] objArr = (Object[]) this.table;
        return new PackedBiMap(i, objArr);
    }

    public final void putEntry(Object entry, String str) {
        super.put(entry, str);
    }

    public final void putAllEntries(Set set) {
        super.putAll(set);
    }

    public final PackedBiMap inverse() {
        throw new UnsupportedOperationException("Not supported for bimaps");
    }
}
