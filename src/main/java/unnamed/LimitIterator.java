/*
 * Read-only iterator over a source's items with a count. Kind 0 skips the first limit items, and
 * kind 1 yields at most six items. Each constructor fixes the kind, and remove always throws.
 */
package unnamed;

import java.util.Iterator;

public final class LimitIterator implements Countable,Iterator {

   public final Iterator iterator;
   public int remaining;

   public final byte kind;
   
    public LimitIterator(LimitedSource source) {
      super();
      this.kind=0;
      iterator=source.items.iterator();
      remaining=source.limit;
   }

   @Override
   public boolean hasNext() {
    byte b = kind;
    if (b==0) {
    // Skipping is lazy: the first hasNext or next discards the leading items. After that,
    // remaining stays 0 and calls pass straight through.
    while(remaining > 0 && iterator.hasNext()) {
            iterator.next();
            --remaining;
         }
         return iterator.hasNext();
      
    }
    
      // Stops after six items, or earlier if the source runs out.
      return remaining > 0 && iterator.hasNext();
    
   }
   
   @Override
   public Object next() {
    byte b = kind;
    if (b==0) {
     while(remaining > 0 && iterator.hasNext()) {
            iterator.next();
            --remaining;
         }
         return iterator.next();
    }
    
    // Each returned item uses up one of the remaining count. With none left, it calls
    // ExecutionTracker.reportMissing and returns null.
    if(remaining != 0){
              --remaining;
              return iterator.next();
            }
            ExecutionTracker.reportMissing();
            return null;
    
    }
   
   @Override
   public void remove() {
   byte b = kind;
   if (b==0) {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
    
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public LimitIterator(LimitedList list) {
      super();
      // Fixes the take count at 6, whatever the list holds.
      kind=1;remaining=6;
      iterator=list.items.iterator();
   }
}
