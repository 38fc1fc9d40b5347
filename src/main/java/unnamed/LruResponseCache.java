/*
 * A LinkedHashMap wrapper used in three shapes: chunk tables keyed by their first time and merged
 * by build, a header map copied from NetworkHeaders, and a map holding a Cache-Control entry set
 * by setCacheControl. The iteration order of the map decides the order in which build concatenates
 * chunks.
 */
package unnamed;

import com.google.common.primitives.Longs;

import coil3.network.NetworkHeaders;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class LruResponseCache {
    public final LinkedHashMap entries;

    public LruResponseCache(byte b) {
        switch (b) {
            case 1:
                // Access-ordered map.
                this.entries = new LinkedHashMap(0, 0.75f, true);
                return;
            default:
                this.entries = new LinkedHashMap();
                return;
        }
    }

    public LruResponseCache(NetworkHeaders headerMap) {
        Map map = headerMap.asMap();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // Each value is copied into a new mutable list, so later edits don't touch the source
            // header lists.
            linkedHashMap.put(entry.getKey(), CollectionsKt.toMutableList((Collection) entry.getValue()));
        }
        this.entries = linkedHashMap;
    }

    public void put(ChunkTable chunkTable) {
        long[] jArr = chunkTable.times;
        // A table with no times has no key and is dropped; when a first time repeats, the earlier
        // table is kept.
        if (jArr.length <= 0) {
            return;
        }
        Long l = jArr[0];
        LinkedHashMap linkedHashMap = this.entries;
        if (linkedHashMap.containsKey(l)) {
            return;
        }
        linkedHashMap.put(Long.valueOf(chunkTable.times[0]), chunkTable);
    }

    public ChunkTable build() {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        ArrayList arrayList4 = new ArrayList();
        for (ChunkTable chunkTable : (Collection<ChunkTable>) this.entries.values()) {
            arrayList.add(chunkTable.sizes);
            arrayList2.add(chunkTable.offsets);
            arrayList3.add(chunkTable.durations);
            arrayList4.add(chunkTable.times);
        }
        int[][] iArr = (int[][]) arrayList.toArray(new int[arrayList.size()][]);
        long j = 0;
        for (int[] iArr2 : iArr) {
            j += iArr2.length;
        }
        // The sizes are joined by hand: tables with 3 and 2 sizes give a 5-element array, with the
        // second table starting at index 3. The long total is checked against its int cast, so an
        // overflowing total fails instead of allocating the wrong length.
        int i = (int) j;
        Assertions.checkArgument(j == i, "the total number of elements (%s) in the arrays must fit in an int", j);
        int[] iArr3 = new int[i];
        int i2 = 0;
        for (int[] iArr4 : iArr) {
            System.arraycopy(iArr4, 0, iArr3, i2, iArr4.length);
            i2 += iArr4.length;
        }
        // Offsets, durations and times are joined in the same table order as the sizes.
        long[] p = Longs.concat((long[][]) arrayList2.toArray(new long[arrayList2.size()][]));
        long[] p2 = Longs.concat((long[][]) arrayList3.toArray(new long[arrayList3.size()][]));
        long[] p3 = Longs.concat((long[][]) arrayList4.toArray(new long[arrayList4.size()][]));
        return new ChunkTable(iArr3, p, p2, p3);
    }

    public void setCacheControl(String str) {
        // Stored under the lower-cased name "cache-control", replacing any earlier values with a
        // one-element list.
        String key = "Cache-Control".toLowerCase(Locale.ROOT);
        ArrayList values = ArrayUtils.arrayListOf(new String[]{str});
        this.entries.put(key, values);
    }
}
