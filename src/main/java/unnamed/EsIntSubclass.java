package unnamed;

/**
 * Passes the given size through to SizedBase unchanged.
 */
public final class EsIntSubclass extends SizedBase {
    public EsIntSubclass(final int n) {
        super(n);
    }
}
