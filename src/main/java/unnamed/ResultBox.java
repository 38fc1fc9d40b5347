package unnamed;

/**
 * Kotlin Result box look-alike (the boxed form of Result that Java cannot build): value is the
 * successful value, or a kotlin.Result.Failure holding the exception.
 */
public final class ResultBox {
    public final Object value;

    /**
     * No wrapping happens here: a failure must already arrive as a kotlin.Result.Failure.
     */
    public ResultBox(Object value) {
        this.value = value;
    }
}
