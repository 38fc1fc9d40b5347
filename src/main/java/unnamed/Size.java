/*
 * Immutable pair of width and height SizeSpec values compared by value. ZERO holds the unbounded
 * spec on both axes.
 */
package unnamed;

public final class Size {
   public static final Size ZERO = new Size(UnboundedSize.INSTANCE, UnboundedSize.INSTANCE);
   public final SizeSpec width;
   public final SizeSpec height;

   public Size(SizeSpec width, SizeSpec height) {
      super();
      this.width = width;
      this.height = height;
   }

   @Override
   public final String toString() {
      return "Size(width=" + this.width + ", height=" + this.height + ")";
   }

   @Override
   public final int hashCode() {
      int var1 = this.width.hashCode();
      // Combines the two hashes with the usual multiplier of 31, consistent with equals comparing
      // both fields.
      return var1 * 31 + this.height.hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      // The same instance short-circuits to true, and null or any non-Size gives false.
      if (this != other) {
         if (other instanceof Size) {
            Size size = (Size)other;
            if (this.width.equals(size.width) && this.height.equals(size.height)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
