package unnamed;

/**
 * Okio ZipEntry look-alike: one entry of a zip archive's central directory, under the path it has
 * inside the archive (okio's canonicalPath: rooted at "/", "." and ".." resolved). Only the path is
 * read here, by the resource file system's filter (StringMapper's default kind).
 */
public final class ArchiveEntry {
    public final FilePath path;

    public ArchiveEntry(FilePath path) {
        this.path = path;
    }

    /**
     * Prints only the in-archive path, such as "/res/a.xml".
     */
    @Override
    public String toString() {
        return path.toString();
    }
}
