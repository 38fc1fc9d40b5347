package unnamed;

/**
 * Okio ResourceFileSystem's companion look-alike: the root that class-path resources are listed
 * under.
 */
public final class ResourceFiles {
    /** "/": every resource path is resolved against it. */
    public static final FilePath ROOT = PathParsing.toPath("/");

    /**
     * Holds only the constant and is never instantiated.
     */
    private ResourceFiles() {
    }
}
