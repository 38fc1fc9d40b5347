package unnamed;

/** The {@link Intrinsics} statics (areEqual) under another name. */
public final class EqualityUtils extends Intrinsics {

    /**
     * Private: use the inherited statics; this class cannot be instantiated.
     */
    private EqualityUtils() {
    }
}
