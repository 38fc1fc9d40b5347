package unnamed;

/**
 * Kotlin {@code DropTakeSequence}: a sequence ({@link ElementSource}) that can drop a number of leading
 * elements and keep a bounded prefix without wrapping itself again.
 */
public interface Elements extends ElementSource {
    /**
     * Skips count elements from the front; an empty source returns itself.
     */
    ElementSource drop(int count);

    /** The first elements only, up to the copy's fixed bound. */
    ElementSource take();
}
