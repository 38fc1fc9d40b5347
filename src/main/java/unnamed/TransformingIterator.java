/*
 * Iterator adapter whose transform maps each element passed in through the Guava Function supplied
 * at construction.
 */
package unnamed;

import com.google.common.base.Function;
import java.util.Iterator;

public final class TransformingIterator extends MappingIterator {
   public final Function mapper;

   public TransformingIterator(Iterator iterator, Function mapper) {
      super(iterator);
      this.mapper = mapper;
   }

   @Override
   public final Object transform(Object from) {
      return this.mapper.apply(from);
   }
}
