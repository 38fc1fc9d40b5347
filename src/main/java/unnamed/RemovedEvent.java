/*
 * Wraps a removed LinkedNode entry and prints it as Removed[entry].
 */
package unnamed;

public final class RemovedEvent {
    public final LinkedNode entry;

    public RemovedEvent(LinkedNode entry) {
        this.entry = entry;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.entry + "]";
    }
}
