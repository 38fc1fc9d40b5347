package unnamed;

/** An action held back until its owner is ready, then performed once. */
public interface PendingAction {
    /**
     * PendingHandle calls this each time it runs.
     */
    void perform();
}
