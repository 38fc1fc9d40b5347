package unnamed;

/** The {@link Intrinsics} statics (areEqual) under another name. */
public final class CoreUtils extends Intrinsics {

    private CoreUtils() {
    }
}
