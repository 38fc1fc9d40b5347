package unnamed;

/** The context a player task runs in: the session whose player it acts on. */
public final class TaskContext {
    public final Session session;

    /**
     * The session stays fixed for the context's whole life.
     */
    public TaskContext(Session session) {
        this.session = session;
    }
}
