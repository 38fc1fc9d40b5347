package unnamed;

/** The {@link Intrinsics} statics under another name. */
public final class ObjectUtil extends Intrinsics {

    /**
     * Never instantiated; only the inherited statics are used.
     */
    private ObjectUtil() {
    }
}
