/*
 * Gives read-error subclasses a no-argument constructor that always passes 0 to the ReadError
 * constructor.
 */
package unnamed;

public abstract class AbstractReadErrorBase extends ReadError {
    protected AbstractReadErrorBase() {
        super(0);
    }
}
