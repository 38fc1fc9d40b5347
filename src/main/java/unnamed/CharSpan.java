package unnamed;

import java.util.Iterator;

/**
 * Kotlin CharRange look-alike: the chars from first through last, iterated one by one.
 */
public final class CharSpan implements Iterable<Character> {
    public final char first;
    public final char last;

    public CharSpan(char first, char last) {
        this.first = first;
        this.last = last;
    }

    @Override
    public Iterator<Character> iterator() {
        // Each call makes a fresh iterator, so the span can be iterated again.
        return new CharRangeIterator(this.first, this.last);
    }
}
