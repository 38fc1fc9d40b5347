package unnamed;

/**
 * Kotlinx ChildHandle look-alike: the link from a child job to its parent; childCancelled reports the child's
 * failure and returns true when the parent handles it.
 */
public interface ChildHandle extends Disposable {
    /**
     * A false result means the parent does not take the failure over.
     */
    boolean childCancelled(Throwable cause);
}
