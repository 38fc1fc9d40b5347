/*
 * List view over the values stored for one key in a multimap's backing map. It keeps
 * Storage.totalSize and the key's presence in the map in step with additions and removals. A view
 * with an ancestor leaves map upkeep to that ancestor. refreshIfEmpty re-reads the map when the
 * root list is empty, and it throws when an ancestor's list has been swapped. addToMap registers
 * the root list when it gains its first element, and removeIfEmpty drops the key once the root
 * list is empty.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public class MultimapListView extends AbstractCollection implements List {

    /**
     * Both Storage fields are set to the same object; methods update totalSize through either one.
     */
    public final Storage outerStorage;
    public final Storage storage;
    /**
     * The ancestor's list as captured at construction. If the ancestor later replaces its
     * delegate, refreshIfEmpty throws ConcurrentModificationException.
     */
    public final Collection ancestorDelegate;
    public final Object key;
    public final MultimapListView ancestor;
    /**
     * Not final: a root view replaces it with the map's current list when its own list is empty.
     */
    public Collection delegate;

    public MultimapListView(Storage storage, Object obj, List list, MultimapListView wrappedList) {
        this.outerStorage = storage;
        this.storage = storage;
        this.key = obj;
        this.delegate = list;
        this.ancestor = wrappedList;
        this.ancestorDelegate = wrappedList == null ? null : wrappedList.delegate;
    }

    /**
     * Only the root registers, putting its whole list under the key, since a sublist's delegate is
     * a window into that list.
     */
    public final void addToMap() {
        MultimapListView wrappedList = this.ancestor;
        if (wrappedList != null) {
            wrappedList.addToMap();
            return;
        }
        this.storage.map.put(this.key, this.delegate);
    }

    @Override
    public final boolean add(Object obj) {
        refreshIfEmpty();
        // Emptiness is read before the insert, so only the first element added triggers
        // registration in the map.
        boolean isEmpty = this.delegate.isEmpty();
        boolean add = this.delegate.add(obj);
        if (add) {
            this.storage.totalSize++;
            if (isEmpty) {
                addToMap();
            }
        }
        return add;
    }

    @Override
    public final boolean addAll(int i, Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        int size = size();
        boolean addAll = ((List) this.delegate).addAll(i, collection);
        if (addAll) {
            // totalSize grows by the actual size change: a delegate of 2 that becomes 5 adds 3.
            this.outerStorage.totalSize += this.delegate.size() - size;
            if (size == 0) {
                addToMap();
            }
        }
        return addAll;
    }

    /**
     * A root view made before values existed picks up the list the map now holds for the key.
     */
    public final void refreshIfEmpty() {
        MultimapListView wrappedList = this.ancestor;
        if (wrappedList != null) {
            wrappedList.refreshIfEmpty();
            if (this.ancestor.delegate != this.ancestorDelegate) {
                throw new ConcurrentModificationException();
            }
        } else if (this.delegate.isEmpty()) {
            Collection collection = (Collection) this.storage.map.get(this.key);
            if (collection != null) {
                this.delegate = collection;
            }
        }
    }

    public final void removeIfEmpty() {
        MultimapListView wrappedList = this.ancestor;
        if (wrappedList != null) {
            wrappedList.removeIfEmpty();
        } else if (this.delegate.isEmpty()) {
            this.storage.map.remove(this.key);
        }
    }

    @Override
    public final void clear() {
        int size = size();
        // Nothing is cleared, and no map upkeep runs, when the view holds no elements.
        if (size == 0) {
            return;
        }
        this.delegate.clear();
        this.storage.totalSize -= size;
        removeIfEmpty();
    }

    @Override
    public final boolean contains(Object obj) {
        refreshIfEmpty();
        return this.delegate.contains(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        refreshIfEmpty();
        return this.delegate.containsAll(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        refreshIfEmpty();
        return this.delegate.equals(obj);
    }

    @Override
    public final Object get(int i) {
        refreshIfEmpty();
        return ((List) this.delegate).get(i);
    }

    @Override
    public final int hashCode() {
        refreshIfEmpty();
        return this.delegate.hashCode();
    }

    @Override
    public final int indexOf(Object obj) {
        refreshIfEmpty();
        return ((List) this.delegate).indexOf(obj);
    }

    @Override
    public final Iterator iterator() {
        refreshIfEmpty();
        return new MultimapIterator(this);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        refreshIfEmpty();
        return ((List) this.delegate).lastIndexOf(obj);
    }

    @Override
    public final ListIterator listIterator() {
        refreshIfEmpty();
        return new MultimapListIterator(this);
    }

    @Override
    public final boolean remove(Object obj) {
        refreshIfEmpty();
        boolean remove = this.delegate.remove(obj);
        if (remove) {
            this.storage.totalSize--;
            removeIfEmpty();
        }
        return remove;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        int size = size();
        boolean removeAll = this.delegate.removeAll(collection);
        if (removeAll) {
            // The difference is negative here: shrinking from 5 to 1 subtracts 4.
            this.storage.totalSize += this.delegate.size() - size;
            removeIfEmpty();
        }
        return removeAll;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        // Unlike the other bulk methods, this one has no early return for an empty argument,
        // because retaining nothing clears the list.
        collection.getClass();
        int size = size();
        boolean retainAll = this.delegate.retainAll(collection);
        if (retainAll) {
            this.storage.totalSize += this.delegate.size() - size;
            removeIfEmpty();
        }
        return retainAll;
    }

    @Override
    public final Object set(int i, Object obj) {
        refreshIfEmpty();
        return ((List) this.delegate).set(i, obj);
    }

    @Override
    public final int size() {
        refreshIfEmpty();
        return this.delegate.size();
    }

    @Override
    public final List subList(int i, int i2) {
        refreshIfEmpty();
        List subList = ((List) this.delegate).subList(i, i2);
        MultimapListView wrappedList = this.ancestor;
        // A new sublist's ancestor is this view's ancestor when it has one, otherwise this view,
        // so sublists of sublists stay attached to the root.
        return subList instanceof RandomAccess ? new MultimapRandomAccessListView(this.outerStorage, this.key, subList, wrappedList == null ? this : wrappedList) : new MultimapListView(this.outerStorage, this.key, subList, wrappedList == null ? this : wrappedList);
    }

    @Override
    public final String toString() {
        refreshIfEmpty();
        return this.delegate.toString();
    }

    @Override
    public final ListIterator listIterator(int i) {
        refreshIfEmpty();
        return new MultimapListIterator(this, i);
    }

    @Override
    public final Object remove(int i) {
        refreshIfEmpty();
        Object remove = ((List) this.delegate).remove(i);
        // The list's remove(int) either returns an element or throws, so the count drops by one
        // without a check.
        this.outerStorage.totalSize--;
        removeIfEmpty();
        return remove;
    }

    @Override
    public final void add(int i, Object obj) {
        refreshIfEmpty();
        boolean isEmpty = this.delegate.isEmpty();
        ((List) this.delegate).add(i, obj);
        this.outerStorage.totalSize++;
        if (isEmpty) {
            addToMap();
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        int size = size();
        boolean addAll = this.delegate.addAll(collection);
        if (addAll) {
            this.storage.totalSize += this.delegate.size() - size;
            if (size == 0) {
                addToMap();
            }
        }
        return addAll;
    }
}
