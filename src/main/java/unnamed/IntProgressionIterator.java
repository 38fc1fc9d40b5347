package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Kotlin IntProgressionIterator look-alike: steps from first to last (already a reachable element),
 * with hasNext kept as a field.
 */
public final class IntProgressionIterator implements Iterator<Integer> {
    private final int step;
    private final int finalElement;
    /**
     * This field is public and mutable: writing it changes what hasNext() reports and whether
     * nextInt throws.
     */
    public boolean hasNext;
    private int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.finalElement = last;
        // first and last must already be aligned so that stepping lands exactly on last; otherwise
        // next passes it and never stops.
        this.hasNext = step > 0 ? first <= last : first >= last;
        // An empty progression starts exhausted, with next parked at the final element.
        this.next = this.hasNext ? first : last;
    }

    public int nextInt() {
        int value = this.next;
        // Handing out the final element clears hasNext instead of stepping past it, which could
        // overflow.
        if (value == this.finalElement) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }
            this.hasNext = false;
        } else {
            this.next += this.step;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public Integer next() {
        return nextInt();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
