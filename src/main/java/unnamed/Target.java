package unnamed;

/**
 * The receiver a session task reports to (MediaTask kind 3 hands it, with the source, to the task
 * it posts on the session's handler).
 */
public interface Target {
}
