/*
 * Configures a Coil disk cache from a size limit, a file-system handle and a directory, then
 * forwards every DiskCache call to it unchanged, so all entries, sizes and eviction live in the
 * built cache.
 */
package unnamed;

import coil3.disk.DiskCache;
import okio.FileSystem;
import okio.Path;

/**
 * Coil 3 RealDiskCache look-alike (maxSize, fileSystem, directory): the real Coil disk cache
 * built with those settings, handed on to in every call.
 */
public final class DiskCacheImpl implements DiskCache {
    public final DiskCache real;

    public DiskCacheImpl(long maxSize, FileSystemHandle fileSystem, FilePath directory) {
        // The directory becomes an Okio Path through its string form, fileSystem.real supplies the
        // Okio file system, and maxSize becomes the limit in bytes.
        this.real = new DiskCache.Builder()
                .directory(Path.get(directory.toString()))
                .fileSystem(fileSystem.real)
                .maxSizeBytes(maxSize)
                .build();
    }

    @Override
    public long getSize() {
        return real.getSize();
    }

    @Override
    public long getMaxSize() {
        return real.getMaxSize();
    }

    @Override
    public Path getDirectory() {
        return real.getDirectory();
    }

    @Override
    public FileSystem getFileSystem() {
        return real.getFileSystem();
    }

    @Override
    public DiskCache.Snapshot openSnapshot(String key) {
        return real.openSnapshot(key);
    }

    @Override
    public DiskCache.Editor openEditor(String key) {
        return real.openEditor(key);
    }

    @Override
    public boolean remove(String key) {
        return real.remove(key);
    }

    @Override
    public void clear() {
        real.clear();
    }

    @Override
    public void shutdown() {
        real.shutdown();
    }
}
