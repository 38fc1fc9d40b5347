package unnamed;

/**
 * Okio FileMetadata look-alike: what a file system reports for one path. Any value the file
 * system did not record is null.
 */
public final class FileMetadata {
    /**
     * Both flags false is a valid state. It describes a path that is neither a regular file nor a
     * directory.
     */
    public final boolean isRegularFile;
    public final boolean isDirectory;
    /** Where a symbolic link points, or null when the path is not a link. */
    public final FilePath symlinkTarget;
    /**
     * These values are boxed so that a value the file system did not record stays null rather than
     * 0. Callers must check for null before unboxing.
     */
    public final Long size;
    public final Long createdAtMillis;
    public final Long lastModifiedAtMillis;
    public final Long lastAccessedAtMillis;

    public FileMetadata(boolean isRegularFile, boolean isDirectory, FilePath symlinkTarget, Long size, Long createdAtMillis, Long lastModifiedAtMillis, Long lastAccessedAtMillis) {
        this.isRegularFile = isRegularFile;
        this.isDirectory = isDirectory;
        this.symlinkTarget = symlinkTarget;
        this.size = size;
        this.createdAtMillis = createdAtMillis;
        this.lastModifiedAtMillis = lastModifiedAtMillis;
        this.lastAccessedAtMillis = lastAccessedAtMillis;
    }
}
