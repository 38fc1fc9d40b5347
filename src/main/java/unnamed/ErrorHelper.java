package unnamed;

/**
 * R8's {@code throw null}: what the shrinker left where code would use an instance of a class that is
 * never created (so the branch can only be reached with a null reference).
 */
public final class ErrorHelper {

    private ErrorHelper() {
    }

    /** Throws the NullPointerException that {@code throw null} raises. */
    public static void raiseError() {
        // Declared void, so callers still need their own return or throw after the call.
        throw new NullPointerException();
    }
}
