/*
 * Unchecked exception with the four usual RuntimeException constructors: none, message, message
 * and cause, or cause.
 */
package unnamed;

public final class StateException extends RuntimeException {
    public StateException() {
    }

    public StateException(String str) {
        super(str);
    }

    public StateException(String message, Throwable cause) {
        super(message, cause);
    }

    public StateException(Throwable cause) {
        super(cause);
    }
}
