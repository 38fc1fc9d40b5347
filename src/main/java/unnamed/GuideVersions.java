package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The guide file (guia.txt) the app holds: current is the version last accepted (downloaded by
 * ContentLoader kind 2, or read back from files/guia.txt by initialize); null before either.
 */
public final class GuideVersions {
    /**
     * The field is volatile, so readers that do not take the class lock still see a version set on
     * another thread.
     */
    public static volatile GuideVersion current;

    private GuideVersions() {
    }

    /**
     * Reads the saved files/guia.txt into current when nothing is held yet, so a download of the
     * same file is not taken for a change; a missing, unreadable or blank file leaves it null.
     */
    public static synchronized void initialize(Context context) {
        // The check runs under the class lock, and a version already held, whether downloaded or
        // read, is kept.
        if (current != null) {
            return;
        }
        File file = new File(context.getFilesDir(), "guia.txt");
        if (!file.exists()) {
            return;
        }
        try {
            GuideVersion saved = parse(FileUtil.readText(file));
            // A blank file leaves current null, so the next download counts as new.
            if (!saved.isBlank()) {
                current = saved;
            }
        } catch (Exception e) {
            // An unreadable file counts as no saved guide.
        }
    }

    /** The version a guide text holds: its non-blank lines, trimmed. */
    public static GuideVersion parse(String text) {
        List<String> lines = new ArrayList<>();
        // Splitting on CRLF, LF or a lone CR makes the same file parse alike with any line ending.
        for (String line : text.split("\r?\n|\r")) {
            String trimmed = line.trim();
            if (!trimmed.isEmpty()) {
                lines.add(trimmed);
            }
        }
        return new GuideVersion(lines);
    }
}
