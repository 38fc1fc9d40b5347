package unnamed;

import java.util.List;
import java.util.ListIterator;

/**
 * Guava AbstractMapBasedMultimap.WrappedList.WrappedListIterator look-alike: a list iterator
 * over one key's values; add keeps the multimap's total size and key presence in step.
 */
public final class MultimapListIterator extends MultimapIterator implements ListIterator {

    public MultimapListIterator(MultimapListView view) {
        super(view);
    }

    public MultimapListIterator(MultimapListView view, int index) {
        // The delegate starts at index, so the first next() returns element index.
        super(view, ((List) view.delegate).listIterator(index));
    }

    private ListIterator delegateListIterator() {
        validateIterator();
        return (ListIterator) delegateIterator;
    }

    @Override
    public boolean hasPrevious() {
        return delegateListIterator().hasPrevious();
    }

    @Override
    public Object previous() {
        return delegateListIterator().previous();
    }

    @Override
    public int nextIndex() {
        return delegateListIterator().nextIndex();
    }

    @Override
    public int previousIndex() {
        return delegateListIterator().previousIndex();
    }

    @Override
    public void set(Object value) {
        delegateListIterator().set(value);
    }

    @Override
    public void add(Object value) {
        // Checked before the add, because once the value is in, the view is no longer empty and
        // the key's return to the map would be missed.
        boolean wasEmpty = view.isEmpty();
        delegateListIterator().add(value);
        // Only add changes the multimap's total size; set replaces a value and leaves the count
        // alone.
        view.storage.totalSize++;
        // The first value makes the key present again.
        if (wasEmpty) {
            view.addToMap();
        }
    }
}
