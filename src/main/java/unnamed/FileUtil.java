package unnamed;

import java.io.File;

import kotlin.io.FilesKt;

/** kotlin.io's File.readText / File.writeText with their default charset (UTF-8). */
public final class FileUtil {
    private FileUtil() {
    }

    /** The whole file as UTF-8 text; throws when it cannot be read. */
    public static String readText(File file) {
        return FilesKt.readText(file, Encodings.DEFAULT);
    }

    /** Replaces the file's content with text in UTF-8; throws when it cannot be written. */
    public static void writeText(File file, String text) {
        // Any existing content is truncated, and a missing file is created. The parent directory
        // must already exist.
        FilesKt.writeText(file, text, Encodings.DEFAULT);
    }
}
