package unnamed;

/** The result a finished future task completes its future with (MediaTask kind 20). */
public interface Listener3 {
}
