package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/**
 * Kotlin {@code Sequence { iterator }} look-alike (the lambda {@code Iterator.asSequence()} wraps): kind 2
 * is the only form its callers build, a sequence whose iterator() hands back the wrapped iterator.
 */
public final class IteratorWrapper implements Sequence<Object> {
    public final Iterator iterator;
    public final byte kind;

    public IteratorWrapper(Iterator iterator, byte kind) {
        this.iterator = iterator;
        this.kind = kind;
    }

    @Override
    public Iterator<Object> iterator() {
        // Returns the same iterator every time, so the sequence can be walked only once; kind is
        // not checked.
        return (Iterator<Object>) this.iterator;
    }
}
