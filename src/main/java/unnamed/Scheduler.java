package unnamed;

/** Runs tasks on its own thread or queue; schedule hands one task over to be run there. */
public interface Scheduler {
    /**
     * One call hands over exactly one task to the implementation.
     */
    void schedule(Runnable task);
}
