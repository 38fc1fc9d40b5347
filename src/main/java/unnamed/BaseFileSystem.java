package unnamed;

/**
 * Okio FileSystem look-alike: the operations the file-system copies implement.
 */
public abstract class BaseFileSystem {

    /** Moves {@code source} to {@code target} in one step, replacing an existing target. */
    public abstract void move(FilePath source, FilePath target);

    /** The metadata of {@code path}, or null when it does not exist. */
    public abstract FileMetadata metadata(FilePath path);
}
