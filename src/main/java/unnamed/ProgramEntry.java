package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * One programme of a channel's guide (EPG): title, the line under it (genre or episode, the guide's &lt;h3&gt;), start
 * and end in epoch milliseconds, and for the detail panel an image url, a synopsis and the cast.
 */
public final class ProgramEntry {
    public final String title;
    public final String subtitle;
    public final long startMillis;
    public final long endMillis;
    public final String imageUrl;
    public final String synopsis;
    public final List castMembers;

    public ProgramEntry(String title, String subtitle, long startMillis, long endMillis, String imageUrl, String synopsis, List castMembers) {
        // getClass throws NullPointerException on a null title or cast list, before any field is
        // set.
        title.getClass();
        castMembers.getClass();
        this.title = title;
        this.subtitle = subtitle;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.imageUrl = imageUrl;
        this.synopsis = synopsis;
        this.castMembers = castMembers;
    }

    /**
     * The default-argument form of the constructor: synopsis and castMembers are not passed and take their defaults
     * (null, empty list); with bit 4 of mask set imageUrl takes its default (null) too.
     */
    public ProgramEntry(String title, String subtitle, long startMillis, long endMillis, String imageUrl, int mask) {
        // Only bit 16 is tested. Example: mask 16 makes imageUrl null whatever was passed.
        this(title, subtitle, startMillis, endMillis, (mask & 16) != 0 ? null : imageUrl, null, Collections.emptyList());
    }

    /** The line under the title, or null when it is missing or blank. */
    public final String description() {
        String text = this.subtitle;
        // A null subtitle is never passed to isBlank.
        return text == null || StringUtils.isBlank(text) ? null : text;
    }

    /** True from the start (inclusive) to the end (exclusive). */
    public final boolean isLiveAt(long now) {
        // Example: start 1000 and end 2000 make the programme live at 1000 and 1999 but not at
        // 2000, so back-to-back programmes are never both live.
        return this.startMillis <= now && now < this.endMillis;
    }

    /** How far the programme is at now, from 0 (not started) to 1 (ended); 0 for an empty or reversed span. */
    public final float progressAt(long now) {
        long length = this.endMillis - this.startMillis;
        // A zero or negative length would divide by zero or give a reversed fraction.
        if (length <= 0L) {
            return 0.0F;
        }
        // Example: start 1000, end 3000 and now 1500 give 0.25.
        float fraction = (float) (now - this.startMillis) / (float) length;
        // Clamped so that times before the start or after the end stay within 0 to 1.
        return fraction < 0.0F ? 0.0F : (fraction > 1.0F ? 1.0F : fraction);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProgramEntry)) {
            return false;
        }
        ProgramEntry entry = (ProgramEntry) other;
        // All seven fields count, and castMembers uses the list's own equals.
        return this.title.equals(entry.title) && Objects.equals(this.subtitle, entry.subtitle) && this.startMillis == entry.startMillis
                && this.endMillis == entry.endMillis && Objects.equals(this.imageUrl, entry.imageUrl)
                && Objects.equals(this.synopsis, entry.synopsis) && this.castMembers.equals(entry.castMembers);
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals, each step multiplying by 31; a null field hashes to 0.
        int result = this.title.hashCode();
        result = result * 31 + Objects.hashCode(this.subtitle);
        result = result * 31 + Long.hashCode(this.startMillis);
        result = result * 31 + Long.hashCode(this.endMillis);
        result = result * 31 + Objects.hashCode(this.imageUrl);
        result = result * 31 + Objects.hashCode(this.synopsis);
        return result * 31 + this.castMembers.hashCode();
    }

    @Override
    public final String toString() {
        return "ProgramEntry(title=" + this.title + ", subtitle=" + this.subtitle + ", startMillis=" + this.startMillis + ", endMillis="
                + this.endMillis + ", imageUrl=" + this.imageUrl + ", synopsis=" + this.synopsis + ", castMembers=" + this.castMembers + ")";
    }
}
