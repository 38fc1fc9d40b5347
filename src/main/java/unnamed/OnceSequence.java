package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.sequences.Sequence;

/**
 * Kotlin ConstrainedOnceSequence look-alike ({@code Sequence.constrainOnce()}): the wrapped sequence can
 * be iterated once; a second iterator() throws IllegalStateException.
 */
public final class OnceSequence implements Sequence<Object> {
    private final AtomicReference<Sequence<Object>> sequenceRef;

    public OnceSequence(Sequence sequence) {
        // The sequence is held in an AtomicReference so that iterator() can hand it out at most
        // once.
        this.sequenceRef = new AtomicReference<>((Sequence<Object>) sequence);
    }

    @Override
    public Iterator<Object> iterator() {
        // getAndSet checks and clears in one step, so of two racing callers only one gets an
        // iterator.
        Sequence<Object> sequence = sequenceRef.getAndSet(null);
        if (sequence == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        return sequence.iterator();
    }
}
