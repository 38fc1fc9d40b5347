package unnamed;

/**
 * A processed frame waiting to be rendered (media3's Pair of the frame's texture and its
 * presentation time in us).
 */
public final class PendingMessage {
    /**
     * target is the frame's texture and arg its presentation time in us.
     */
    public final Object target;
    public final Object arg;

    public PendingMessage(Object target, Object arg) {
        this.target = target;
        this.arg = arg;
    }
}
