package unnamed;

import java.util.Iterator;

public final class IterableWrapper implements ElementSource {
    public final byte type;

    public final Object value;

    public IterableWrapper(Object value, byte type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final Iterator iterator() {
        // Type 0 iterates an Iterable, 2 is an Iterator used as is, and any other unlisted type
        // iterates the characters of a CharSequence.
        switch (this.type) {
            case 0:
                return ((Iterable) value).iterator();
            case 1:
                return new ArrayIterator(this);
            case 2:
                return (Iterator) value;
            default:
                return new CharSequenceIterator((CharSequence) value);
        }
    }
}
