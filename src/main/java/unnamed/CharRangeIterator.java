/*
 * Iterates the characters from a start value to a last value, both inclusive, and boxes each one
 * through next(). The fields next and hasNext together mark the position, and next stays at last
 * once the end is reached.
 */
package unnamed;

import java.util.Iterator;

public final class CharRangeIterator implements Iterator, Countable {

    public final int last;
    public boolean hasNext;
    public int next;

    public CharRangeIterator(char start, char last) {
        this.last = last;
        this.hasNext = start <= last;
        // When start is after last the range is empty, so hasNext is false and next is set to
        // last.
        this.next = this.hasNext ? start : last;
    }

    public final char nextChar() {
        int value = this.next;
        if (value == this.last) {
            if (!this.hasNext) {
                Failures.noMoreElements();
                return '\0';
            }

            this.hasNext = false;
        } else {
            this.next++;
        }

        return (char) value;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public final Object next() {
        return nextChar();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
