package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Kotlin's GeneratorSequence (generateSequence(seedFunction, nextFunction)) in the form Regex.findAll
 * builds (kind 1): the first value comes from the seed function, each next value from the previous
 * one, and the sequence ends at the first null. {@link #NEXT_MATCH} is MatchResult::next.
 */
public final class MatchSequence implements kotlin.sequences.Sequence<Object> {
    /** The match after a MatchResultImpl, or null after the last one. */
    public static final Function1<Object, Object> NEXT_MATCH = match -> ((MatchResultImpl) match).nextMatch();

    public final Function0<?> seed;
    public final Function1<Object, Object> next;
    public final byte kind;

    public MatchSequence(Function0<?> seed, Function1 next, byte kind) {
        this.seed = seed;
        this.next = next;
        this.kind = kind;
    }

    @Override
    public final Iterator<Object> iterator() {
        // Only kind 1 is built. Any other kind fails when iteration starts.
        if (this.kind != 1) {
            throw new IllegalStateException("MatchSequence kind " + this.kind);
        }
        return new Iterator<Object>() {
            // Each iterator() call starts again from the seed, so the sequence can be walked more
            // than once.
            private Object nextItem;
            /** -2 before the first value, -1 when the next value must be computed, 0 at the end, 1 ready. */
            private int state = -2;

            private void compute() {
                // At -2 the seed gives the first value. After that, the previous value feeds next,
                // so the returned item must stay in nextItem until then.
                nextItem = state == -2 ? seed.invoke() : next.invoke(nextItem);
                state = nextItem == null ? 0 : 1;
            }

            @Override
            public boolean hasNext() {
                if (state < 0) {
                    compute();
                }
                return state == 1;
            }

            @Override
            public Object next() {
                if (state < 0) {
                    compute();
                }
                // At the end, next throws and hasNext stays false. Neither function is called
                // again.
                if (state == 0) {
                    throw new NoSuchElementException();
                }
                Object result = nextItem;
                // Marks the next value as not yet computed. It is produced only when hasNext or
                // next is called again, one match at a time.
                state = -1;
                return result;
            }
        };
    }
}
