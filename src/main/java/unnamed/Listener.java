package unnamed;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

import com.google.common.collect.ImmutableList;

/**
 * Guava ImmutableList look-alike (the media session's button lists, the analytics queue of media
 * periods): an unmodifiable copy of the elements it was made from, in their order.
 */
public final class Listener extends AbstractList<Object> implements RandomAccess {
    private final ImmutableList<Object> elements;

    private Listener(ImmutableList<Object> elements) {
        this.elements = elements;
    }

    /** ImmutableList.copyOf: a copy that later changes to the source do not reach. */
    public static Listener fromList(Collection<?> source) {
        // copyOf rejects null elements with NullPointerException and keeps the source's iteration
        // order.
        return new Listener(ImmutableList.copyOf(source));
    }

    @Override
    public Object get(int index) {
        // An index out of range throws, as ImmutableList does.
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }
}
