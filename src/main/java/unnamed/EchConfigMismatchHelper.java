/*
 * Static helpers that test for and cast to EchConfigMismatchException. The cast throws
 * ClassCastException for any other non-null object, so callers should test first.
 */
package unnamed;


public abstract class EchConfigMismatchHelper {

    public static boolean isEchConfigMismatch(Object exception) {
        return (exception instanceof EchConfigMismatchException);
    }

    public static EchConfigMismatchException asEchConfigMismatch(Object exception) {
        return (EchConfigMismatchException) exception;
    }

}
