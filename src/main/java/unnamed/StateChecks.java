package unnamed;

/**
 * The {@link Intrinsics} check statics (media3 Assertions.checkState...) under another name.
 */
public abstract class StateChecks extends Intrinsics {
    /** media3 Assertions.checkState(false): throws IllegalStateException. */
    public static void fail() {
        // Always throws, with no message.
        throw new IllegalStateException();
    }
}
