package unnamed;

/**
 * androidx VectorDrawableCompat.VClipPath look-alike: a path that clips the group's later children
 * instead of being drawn.
 */
public class ClipPathRenderer extends VClipPath {
    public ClipPathRenderer() {
    }

    /**
     * Copies another clip path through the VClipPath copy constructor.
     */
    public ClipPathRenderer(ClipPathRenderer copy) {
        super(copy);
    }
}
