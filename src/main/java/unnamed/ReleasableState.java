package unnamed;

/**
 * A flag that one owner sets once when it is released (CueTimeline.markReleased sets it while
 * holding this object's lock); readers lock the same object to see it.
 */
public final class ReleasableState {
    public boolean released;

    /**
     * Synchronized so that a reader sees the flag written under the same lock.
     */
    public synchronized boolean isReleased() {
        return released;
    }
}
