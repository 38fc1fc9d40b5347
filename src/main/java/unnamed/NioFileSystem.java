/*
 * Implements BaseFileSystem on java.nio.file, turning each FilePath into a Path built from its
 * UTF-8 bytes. move relocates a file as a single atomic step. metadata reads the basic attributes
 * of the entry itself, following no links, and packs them into FileMetadata with zero timestamps
 * turned into null. Checked IOExceptions leave both methods unchecked through sneakyThrow.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.FileSystemException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;

public final class NioFileSystem extends BaseFileSystem {
    /**
     * Only an exact 0 ms becomes null, so a timestamp at the epoch itself is treated as absent.
     */
    public static Long fileTimeToMillis(FileTime fileTime) {
        long millis = fileTime.toMillis();
        if (millis != 0) {
            return Long.valueOf(millis);
        }
        return null;
    }

    @Override // unnamed.BaseFileSystem
    public final void move(FilePath source, FilePath target) {
        try {
            target.getClass();
            try {
                Path path = Paths.get(source.bytes.utf8());
                path.getClass();
                Path path2 = Paths.get(target.bytes.utf8());
                path2.getClass();
                // With ATOMIC_MOVE the move happens in one step or fails; no copy-and-delete
                // fallback is tried.
                Files.move(path, path2, StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
            } catch (NoSuchFileException e) {
                // A missing source surfaces as FileNotFoundException, which the outer catch
                // rethrows unchecked.
                throw new FileNotFoundException(e.getMessage());
            } catch (UnsupportedOperationException unused) {
                ExecutionTracker.fail("atomic move not supported");
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override // unnamed.BaseFileSystem
    public final FileMetadata metadata(FilePath filePath) {
        try {
            filePath.getClass();
            Path path = Paths.get(filePath.bytes.utf8());
            path.getClass();
            BasicFileAttributes readAttributes;
            try {
                // Any FileSystemException here, including a missing path, makes metadata return
                // null rather than throw.
                readAttributes = Files.readAttributes(path, BasicFileAttributes.class, LinkOption.NOFOLLOW_LINKS);
            } catch (FileSystemException unused) {
                return null;
            }
            // The link target is read only for symlinks and is kept as stored, so it may be
            // relative to the link's directory.
            Path readSymbolicLink = readAttributes.isSymbolicLink() ? Files.readSymbolicLink(path) : null;
            boolean isRegularFile = readAttributes.isRegularFile();
            boolean isDirectory = readAttributes.isDirectory();
            FilePath symlinkTarget;
            if (readSymbolicLink != null) {
                symlinkTarget = PathParsing.toPath(readSymbolicLink.toString());
            } else {
                symlinkTarget = null;
            }
            Long size = Long.valueOf(readAttributes.size());
            FileTime creationTime = readAttributes.creationTime();
            Long createdMillis = creationTime != null ? fileTimeToMillis(creationTime) : null;
            FileTime lastModifiedTime = readAttributes.lastModifiedTime();
            // Each time passes the null check and then fileTimeToMillis, so a missing time and a
            // zero time both end up null.
            Long modifiedMillis = lastModifiedTime != null ? fileTimeToMillis(lastModifiedTime) : null;
            FileTime lastAccessTime = readAttributes.lastAccessTime();
            return new FileMetadata(isRegularFile, isDirectory, symlinkTarget, size, createdMillis, modifiedMillis, lastAccessTime != null ? fileTimeToMillis(lastAccessTime) : null);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override // unnamed.BaseFileSystem
    public final String toString() {
        return "NioSystemFileSystem";
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
