/*
 * Walks a CharSequence one char at a time, boxed as Character; remove always throws.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Kotlin {@code CharSequence.iterator()}: the characters of the sequence, in order. */
public final class CharSequenceIterator implements Iterator, Countable {
    private final CharSequence text;
    private int index;

    public CharSequenceIterator(CharSequence text) {
        this.text = text;
    }

    @Override
    public boolean hasNext() {
        // The length is read on every call, so a mutable sequence changed mid-walk moves the end.
        return index < text.length();
    }

    @Override
    public Object next() {
        if (index >= text.length()) {
            // The exception message carries the index that ran past the end.
            throw new NoSuchElementException(Integer.toString(index));
        }
        return text.charAt(index++);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
