package unnamed;

public final class RealSizeResolver implements SizeResolver {
  @Override
  public final Object size(LayoutContext context) {
    return SizeSentinels.DEFAULT;
  }

  @Override
  public final boolean equals(Object other) {
    // Any two instances are equal because both report the same DEFAULT size.
    if (this != other) {
      if (other instanceof RealSizeResolver) {
        SizeSentinels size = SizeSentinels.DEFAULT;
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
    return SizeSentinels.DEFAULT.hashCode();
  }

  @Override
  public final String toString() {
    return "RealSizeResolver(size=" + SizeSentinels.DEFAULT + ")";
  }
}
