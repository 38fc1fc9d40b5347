/*
 * Immutable chapter marker with start and end times, a hidden flag and an optional title. It acts
 * as a metadata entry that wraps no format or bytes and adds nothing to a builder. Equality and
 * hashing cover all four fields.
 */
package unnamed;

import java.util.Objects;

public final class Chapter implements MetadataEntry {
    public final long startTimeMs;
    public final long endTimeMs;
    public final boolean hidden;
    public final ChapterTitle title;

    public Chapter(long startTimeMs, long endTimeMs, boolean hidden, ChapterTitle title) {
        boolean z = true;
        // The value -9223372036854775807 marks an unset time. Start may exceed end only when
        // either one is unset; otherwise checkArgument rejects the pair.
        if (startTimeMs != -9223372036854775807L && endTimeMs != -9223372036854775807L && startTimeMs > endTimeMs) {
            z = false;
        }
        Checks.checkArgument(z);
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.hidden = hidden;
        this.title = title;
    }

    @Override
    public final GainSetting wrappedFormat() {
        return null;
    }

    @Override
    public final void populate(MetadataBuilder builder) {
    }

    @Override
    public final byte[] wrappedBytes() {
        return null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            if (Chapter.class == o.getClass()) {
                final Chapter chapter = (Chapter) o;
                return startTimeMs == chapter.startTimeMs && endTimeMs == chapter.endTimeMs && hidden == chapter.hidden && Objects.equals(title, chapter.title);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 527 is 17 * 31, so the fields fold in the order start, end, hidden, title.
        final int i = (527 + Long.hashCode(startTimeMs)) * 31 + Long.hashCode(endTimeMs);
        final boolean b = hidden;
        final ChapterTitle title = this.title;
        return (i * 31 + (b ? 1 : 0)) * 31 + ((title != null) ? title.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // An unset start prints "UNSET" while an unset end is omitted: (0, unset, false, null)
        // gives "Chapter: startTimeMs=0".
        final StringBuilder append = new StringBuilder("Chapter: startTimeMs=").append((startTimeMs == -9223372036854775807L) ? "UNSET" : (Object) Long.valueOf(startTimeMs));
        final long endTimeMs = this.endTimeMs;
        final StringBuilder append2 = append.append((endTimeMs == -9223372036854775807L) ? "" : (", endTimeMs=" + endTimeMs)).append(hidden ? ", hidden" : "");
        final ChapterTitle title = this.title;
        return append2.append((title != null) ? (", title=" + title) : "").toString();
    }
}
