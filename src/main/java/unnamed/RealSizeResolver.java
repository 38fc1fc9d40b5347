/*
 * A Coil size resolver that always answers Size.ORIGINAL, so requests using it ask for the image's
 * own dimensions. Its equality, hash and text form are all derived from that one constant.
 */
package unnamed;

import coil3.size.Size;
import coil3.size.SizeResolver;
import kotlin.coroutines.Continuation;

public final class RealSizeResolver implements SizeResolver {
  @Override
  public final Object size(Continuation context) {
    return Size.ORIGINAL;
  }

  @Override
  public final boolean equals(Object other) {
    // Any two instances are equal because both report the same ORIGINAL size.
    if (this != other) {
      if (other instanceof RealSizeResolver) {
        Size size = Size.ORIGINAL;
        if (size.equals(size)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public final int hashCode() {
    // Every instance yields the same hash, which matches equals treating all instances as equal.
    return Size.ORIGINAL.hashCode();
  }

  @Override
  public final String toString() {
    return "RealSizeResolver(size=" + Size.ORIGINAL + ")";
  }
}
