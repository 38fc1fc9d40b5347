package unnamed;

import java.util.Collections;
import java.util.Iterator;

/** Kotlin {@code EmptySequence}: a sequence with no elements; dropping or taking from it gives itself. */
public final class EmptyElementSource implements Elements {
    public static final EmptyElementSource INSTANCE = new EmptyElementSource();

    private EmptyElementSource() {
    }

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public ElementSource drop(int count) {
        // Any count, even a negative one, returns this, since nothing is checked.
        return this;
    }

    @Override
    public ElementSource take() {
        return this;
    }
}
