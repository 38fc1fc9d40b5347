/*
 * Read-only list iterator over indices 0 to size-1, with elements supplied by a subclass through
 * get(index). position is a cursor between elements: next returns get(position) and then advances,
 * while previous steps back first and then returns get(position). add and set always throw.
 */
package unnamed;

import com.google.common.base.Preconditions;
import java.util.ListIterator;

public abstract class IndexedListIterator extends UnmodifiableIterator implements ListIterator {
   public final int size;
   public int position;

   public IndexedListIterator(int size, int position) {
      // position may equal size, meaning the cursor is at the end, but must not be negative or
      // larger. For example, with size 3 and position 3, hasNext is false and previous returns
      // get(2).
      Preconditions.checkPositionIndex(position, size);
      this.size = size;
      this.position = position;
   }

   @Override
   public final void add(Object e) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean hasNext() {
      return position < size;
   }

   @Override
   public final boolean hasPrevious() {
      return position > 0;
   }

   @Override
   public final Object next() {
      if (hasNext()) {
         return get(position++);
      }
      ExecutionTracker.noSuchElement();
      return null;
   }

   @Override
   public final int nextIndex() {
      return position;
   }

   @Override
   public final Object previous() {
      if (hasPrevious()) {
         return get(--position);
      }
      ExecutionTracker.noSuchElement();
      return null;
   }

   @Override
   public final int previousIndex() {
      return position - 1;
   }

   @Override
   public final void set(Object e) {
      throw new UnsupportedOperationException();
   }

   public abstract Object get(int index);
}
