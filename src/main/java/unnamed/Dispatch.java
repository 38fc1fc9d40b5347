package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

/**
 * Statics the coroutine and collection copies call: kotlinx's {@code resumeCancellableWith} and plain
 * {@code resumeWith}, and Guava's {@code CompactHashing.remove} over a {@link CompactMap}'s arrays.
 */
public final class Dispatch {
    private Dispatch() {
    }

    /** kotlinx {@code resumeCancellableWith}: resumes through the dispatcher when it is a dispatched continuation. */
    public static void resumeCancellable(Continuation continuation, Object result) {
        // kotlinx-coroutines 1.9 form (no onCancellation argument).
        DispatchedContinuationKt.resumeCancellableWith(continuation, result);
    }

    /** {@code resumeWith(result)} on the continuation. */
    public static void resume(Continuation continuation, Object result) {
        continuation.resumeWith(result);
    }

    /**
     * Guava {@code CompactHashing.remove}: unlinks the entry for key (and, when values is not null, value) from
     * its bucket chain and returns its index, or -1 when there is none. The arrays themselves are not changed
     * beyond the link.
     */
    public static int removeEntry(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        // Uses the same smeared hash as insertion; any other hash would search the wrong bucket.
        int hash = CompactMap.smearedHash(key);
        int tableIndex = hash & mask;
        int[] buckets = (int[]) table;
        int next = buckets[tableIndex];
        // A bucket value of 0 means empty, because stored links are an entry index plus one.
        if (next == 0) {
            return -1;
        }
        int prefix = CompactMap.hashPrefix(hash, mask);
        int lastEntryIndex = -1;
        do {
            // Links are one-based so that 0 can mark the end of a chain; subtracting 1 gives the
            // array index.
            int entryIndex = next - 1;
            int entry = entries[entryIndex];
            // The cheap hash-prefix check runs first, and equals is called only when the prefixes
            // match.
            if (CompactMap.hashPrefix(entry, mask) == prefix
                    && Equality.equal(key, keys[entryIndex])
                    && (values == null || Equality.equal(value, values[entryIndex]))) {
                int newNext = CompactMap.nextOf(entry, mask);
                // Removing the head of the chain repoints the bucket; otherwise the previous
                // entry's link skips this one.
                if (lastEntryIndex == -1) {
                    buckets[tableIndex] = newNext;
                } else {
                    // maskCombine keeps the previous entry's hash prefix and replaces only its
                    // next link.
                    entries[lastEntryIndex] = CompactMap.maskCombine(entries[lastEntryIndex], newNext, mask);
                }
                return entryIndex;
            }
            lastEntryIndex = entryIndex;
            next = CompactMap.nextOf(entry, mask);
        } while (next != 0);
        return -1;
    }
}
