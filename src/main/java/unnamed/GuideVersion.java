package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One version of the list host's guide file (guia.txt) as GuideVersions.parse reads it: its
 * non-blank lines, trimmed, in file order. Two versions are equal when their lines are, so line
 * endings and surrounding blanks do not count as a change.
 */
public final class GuideVersion {
    public final List<String> lines;

    public GuideVersion(List<String> lines) {
        // The list is copied and then wrapped, so later changes to the caller's list do not reach
        // this version and it cannot be changed through lines.
        this.lines = Collections.unmodifiableList(new ArrayList<>(lines));
    }

    /** True when the file held no content line (empty or only blanks). */
    public final boolean isBlank() {
        return lines.isEmpty();
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof GuideVersion && lines.equals(((GuideVersion) other).lines);
    }

    @Override
    public final int hashCode() {
        return lines.hashCode();
    }

    @Override
    public final String toString() {
        // Only the line count is printed, never the guide's content.
        return "GuideVersion(lines=" + lines.size() + ")";
    }
}
