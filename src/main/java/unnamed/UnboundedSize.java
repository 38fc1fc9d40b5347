package unnamed;

/** Coil Dimension.Undefined look-alike: the side is not bounded, so the image keeps its own size. */
public final class UnboundedSize implements SizeSpec {
    /**
     * One shared instance, compared by identity.
     */
    public static final UnboundedSize INSTANCE = new UnboundedSize();

    private UnboundedSize() {
    }

    @Override
    public String toString() {
        return "Dimension.Undefined";
    }
}
