package unnamed;

import java.util.Iterator;

/**
 * Maps each element of the wrapped iterator through mapper.
 */
public final class TransformingIterator extends MappingIterator {
   public final Transform mapper;

   public TransformingIterator(Iterator iterator, Transform mapper) {
      super(iterator);
      this.mapper = mapper;
   }

   @Override
   public final Object transform(Object from) {
      return this.mapper.apply(from);
   }
}
