package unnamed;

import okio.FileSystem;

/** Okio FileSystem.Companion look-alike: the host file system and its temporary directory. */
public final class FileSystemAccess {
    /** FileSystem.SYSTEM. */
    public static final FileSystemHandle system = new FileSystemHandle(FileSystem.SYSTEM);
    /** FileSystem.SYSTEM_TEMPORARY_DIRECTORY: java.io.tmpdir (the app's cache directory on Android). */
    public static final FilePath tempDirectory = PathParsing.toPath(FileSystem.SYSTEM_TEMPORARY_DIRECTORY.toString());

    /**
     * The class holds only the two shared statics, so it is never instantiated.
     */
    private FileSystemAccess() {
    }
}
