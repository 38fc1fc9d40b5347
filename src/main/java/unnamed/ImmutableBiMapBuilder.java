package unnamed;

import java.util.Set;

/**
 * Builder whose put methods return this builder for chaining.
 */
public final class ImmutableBiMapBuilder extends ComplexColor {
    public ImmutableBiMapBuilder(int i) {
        super(i);
    }

    @Override
    public final ComplexColor put(Object key, Object obj) {
        super.put(key, obj);
        return this;
    }

    @Override
    public final ComplexColor putAll(Iterable iterable) {
        super.putAll(iterable);
        return this;
    }

    /**
     * An empty builder returns the shared EMPTY map. Otherwise the builder's own table array goes
     * to PackedBiMap.
     */
    public final PackedBiMap build() {
        int i = this.size;
        if (i == 0) {
            return PackedBiMap.EMPTY;
        }
        Object[] objArr = (Object[]) this.table;
        return new PackedBiMap(i, objArr);
    }

    public final void putEntry(MapKey entry, String str) {
        super.put(entry, str);
    }

    public final void putAllEntries(Set set) {
        super.putAll(set);
    }

    /**
     * inverse always throws.
     */
    @Override
    public final ImmutableMapBase inverse() {
        throw new UnsupportedOperationException("Not supported for bimaps");
    }
}
