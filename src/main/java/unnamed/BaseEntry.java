package unnamed;

/**
 * Guava AbstractFuture.TrustedFuture look-alike: the base of futures whose completion the library
 * itself drives (PlaceholderFrame); all state and completion live in LazyValue.
 */
public abstract class BaseEntry extends LazyValue {
}
