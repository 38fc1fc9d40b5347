package unnamed;

/** The {@link Intrinsics} statics under another name. */
public final class NullChecks extends Intrinsics {

    /**
     * Not instantiable; the inherited static methods are used through this name.
     */
    private NullChecks() {
    }
}
