package unnamed;

import java.io.File;

/**
 * Okio Path look-alike: a file-system path held as its UTF-8 {@code bytes}. Parsing and
 * resolving hand on to real {@link okio.Path}, so the text is what okio would produce.
 */
public final class FilePath {
    /** The platform's directory separator, "/" or "\\" (okio DIRECTORY_SEPARATOR). */
    public static final String SEPARATOR = okio.Path.DIRECTORY_SEPARATOR;

    public final SocketContext bytes;

    public FilePath(SocketContext bytes) {
        this.bytes = bytes;
    }

    /** This path joined with {@code child}; an absolute child replaces it. */
    public FilePath resolve(String child) {
        // The result is rebuilt from okio's text form through PathParsing, so it holds new bytes
        // rather than okio's own object.
        return PathParsing.toPath(okio.Path.get(this.bytes.utf8()).resolve(child).toString());
    }

    public File toFile() {
        // The text is used as given. java.io.File resolves a relative path against the process's
        // working directory.
        return new File(this.bytes.utf8());
    }

    @Override
    public String toString() {
        return this.bytes.utf8();
    }
}
