package unnamed;

/** Intrinsics under the name MainActivityTask uses for its lateinit checks. */
public final class NullStrings extends Intrinsics {
    /**
     * Never instantiated; callers use only the inherited statics.
     */
    private NullStrings() {
    }
}
