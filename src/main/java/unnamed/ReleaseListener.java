package unnamed;

/** Told when a scheduled release with the given id ran. */
public interface ReleaseListener {
    /**
     * id is the one given when the release was scheduled.
     */
    void onRelease(int id);
}
