package unnamed;

/** Whether the audio output is ready (StateChecker, TaskDispatcher kind 17). */
public final class BufferState {
    /**
     * A plain field that starts false; reads and writes are not synchronized.
     */
    public boolean ready;
}
