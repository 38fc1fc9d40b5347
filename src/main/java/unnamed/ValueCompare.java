package unnamed;

/** The {@link Intrinsics} statics (areEqual) under another name. */
public final class ValueCompare extends Intrinsics {

    /**
     * Statics only. Callers reach the inherited Intrinsics statics through this name.
     */
    private ValueCompare() {
    }
}
