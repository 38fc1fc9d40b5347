package unnamed;

/**
 * Okio {@code String.toPath()} look-alike, on top of real {@link okio.Path#get(String)}: the
 * separators and "." segments are cleaned the way okio does without normalizing "..".
 */
public final class PathParsing {

    private PathParsing() {
    }

    public static FilePath toPath(String text) {
        // The text goes through okio.Path first, so okio's separator and "." cleanup applies
        // before FilePath is built.
        return new FilePath(SocketContext.encodeUtf8(okio.Path.get(text).toString()));
    }
}
