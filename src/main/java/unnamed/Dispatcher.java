package unnamed;

/** Something that can be switched off; TaskDispatcher kind 16 disables it. */
public interface Dispatcher {
    /**
     * TaskDispatcher kind 16 calls this with false to switch the target off.
     */
    void setEnabled(boolean enabled);
}
