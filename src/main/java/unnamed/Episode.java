package unnamed;

import java.util.Map;
import java.util.Objects;

/**
 * One episode of a series entry: its two numbers (season first, episode second; the episode
 * lists sort by them and the subtitle search sends them) and its sources ("fontes", name to
 * link), which the source dialog lists. Equal when all three are equal, so a list can find it.
 */
public final class Episode implements java.io.Serializable {
    /** The season number. */
    public final int season;
    /** The episode number within the season. */
    public final int number;
    /** The episode's sources, in order. */
    public final Map tracks;

    /**
     * tracks is kept as passed, not copied. equals and hashCode read it, so changing the map after
     * the episode is in a set or map breaks lookup. Sent as Serializable in intents, so the map
     * must be serializable too.
     */
    public Episode(int season, int episode, Map tracks) {
        this.season = season;
        this.number = episode;
        this.tracks = tracks;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Episode)) {
            return false;
        }
        Episode range = (Episode) other;
        return season == range.season && number == range.number
                && Objects.equals(tracks, range.tracks);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares.
        return Objects.hash(season, number, tracks);
    }

    @Override
    public String toString() {
        // Leaves out tracks, so two unequal episodes can print alike.
        return "Episode(" + season + ", " + number + ")";
    }
}
