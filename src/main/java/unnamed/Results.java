package unnamed;

import kotlin.Result.Failure;

/**
 * Kotlin Result look-alike for unboxed result values (a value, or a kotlin.Result.Failure).
 */
public final class Results {
    private Results() {
    }

    /**
     * The exception of a failed result, or null for a successful one.
     */
    public static Throwable exceptionOrNull(Object result) {
        // Any value that is not a kotlin.Result.Failure counts as success, null included.
        return result instanceof Failure ? ((Failure) result).exception : null;
    }
}
