/*
 * One iterator over three kinds of source, chosen by kind: 0 is a List, 1 an Object array, and any
 * other value a ViewGroup's children. index is the next position to read. For lists and arrays
 * remove is unsupported, while for a ViewGroup it removes the child last returned.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class MixedIterator
  implements Iterator, Countable
{
  public final byte kind;
  public final Object source;
  public int index;
  
  
  public MixedIterator(Object source, byte kind)
  {
this.kind = kind;this.source=source;


  }

  @Override
  public final boolean hasNext()
  {
    byte kind = this.kind;
    Object source = this.source;
    switch (kind) {
        case 0:
            // Each call compares the cursor with the current size, so changes to the source
            // between calls are seen.
            return this.index < ((java.util.List)source).size() ? true : false;
        case 1:
            return this.index < ((Object[])source).length ? true : false;
        default:
            return this.index < ((ViewGroup)source).getChildCount();
    }
  }
  
  @Override
  public final Object next()
  {
    byte b = kind;
    Object result=source;
    switch (b) {
        case 0:
            Object o = null;
            // Past the end, the list branch calls ExecutionTracker.reportMissing and returns null
            // rather than throwing.
            if (hasNext()) {
              o = ((java.util.List)result).get(this.index ++);                
            } else  {
              ExecutionTracker.reportMissing();
            }
            return o;
        case 1:  
            
            try
            {
                // index++ has already advanced when the access fails, so the catch steps it back.
                // The cursor stays at the length, and the failure surfaces as
                // NoSuchElementException.
                return ((Object[])result)[index++];
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
                index -= 1;
                throw new NoSuchElementException(e.getMessage());
            }
        default:
    // getChildAt returns null for an out-of-range index, which becomes IndexOutOfBoundsException
    // here. The index has advanced even then.
    View child = ((ViewGroup)result).getChildAt(this.index++);
    if (child==null) {
      throw new IndexOutOfBoundsException();
    }
    return child;
    
    }
  }
  
  @Override
  public final void remove()
  {
    switch (this.kind) {
        case 0: 
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        case 1:  
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        default:
        
      Object group = this.source;
      // Steps the cursor back to the child last returned and removes it, so the next call to next
      // returns the child that moved into its place.
      this.index -= 1;
      ((ViewGroup)group).removeViewAt(this.index);
      return;
      
    }
  }
}
