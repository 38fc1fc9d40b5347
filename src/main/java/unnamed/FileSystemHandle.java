package unnamed;

import okio.FileSystem;

/** Okio FileSystem look-alike: the real file system the Okio copy's callers read and write through. */
public final class FileSystemHandle {
    /**
     * Every read and write goes straight to this okio FileSystem. The wrapper adds no state of its
     * own.
     */
    public final FileSystem real;

    public FileSystemHandle(FileSystem real) {
        this.real = real;
    }
}
