package unnamed;

import java.util.Map;
import java.util.Objects;

/**
 * One episode of a series entry: its two numbers (season first, episode second; the episode
 * lists sort by them and the subtitle search sends them) and its sources ("fontes", name to
 * link), which the source dialog lists. Equal when all three are equal, so a list can find it.
 */
public final class TimeRange2 implements java.io.Serializable {
    /** The season number. */
    public final int minimumClampTime;
    /** The episode number within the season. */
    public final int maximumClampTime;
    /** The episode's sources, in order. */
    public final Map tracks;

    /**
     * The map is kept as given, not copied, so later changes to it change equality and the hash.
     */
    public TimeRange2(int season, int episode, Map tracks) {
        this.minimumClampTime = season;
        this.maximumClampTime = episode;
        this.tracks = tracks;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TimeRange2)) {
            return false;
        }
        TimeRange2 range = (TimeRange2) other;
        // Sources count too: the same season and episode with other sources is a different entry.
        return minimumClampTime == range.minimumClampTime && maximumClampTime == range.maximumClampTime
                && Objects.equals(tracks, range.tracks);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, so equal entries hash alike.
        return Objects.hash(minimumClampTime, maximumClampTime, tracks);
    }

    @Override
    public String toString() {
        // Shows only the two numbers and leaves the sources out.
        return "TimeRange2(" + minimumClampTime + ", " + maximumClampTime + ")";
    }
}
