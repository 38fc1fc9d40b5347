package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.sequences.Sequence;

/**
 * kotlin.sequences' ConstrainedOnceSequence (Sequence.constrainOnce(), as useLines hands the
 * lines on): the wrapped sequence may be iterated only once; a second iterator() throws.
 */
public final class ReaderSource implements Sequence {
    private final AtomicReference<Sequence> sequence;

    public ReaderSource(Sequence sequence) {
        this.sequence = new AtomicReference<>(sequence);
    }

    @Override
    public Iterator iterator() {
        // getAndSet is atomic, so when two threads call iterator() at once, only one gets the
        // sequence.
        Sequence once = sequence.getAndSet(null);
        if (once == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        return once.iterator();
    }
}
