package unnamed;

import java.util.List;

import kotlin.collections.EmptyList;

/**
 * The catalogue title a player plays: a film (its sources in tracks) or a series (its episodes,
 * TimeRange2 season/episode pairs in watching order). Saved progress lives in prefs "progresso"
 * under streamKey: the id for a film, id|season|episode for an episode.
 */
public final class StreamEntry {
    /** The title's catalogue id, "f|" or "s|" and its title; "u|"+id holds a series' last episode key. */
    public final String id;
    /** The title's TMDB id, 0 when unknown. */
    public final int streamId;
    public final boolean series;
    public final String title;
    /** A film's sources; null for a series. */
    public final TrackInfo tracks;
    public final List episodes;

    public StreamEntry(String id, int streamId, boolean series, String title, TrackInfo tracks, List episodes) {
        this.id = id;
        this.streamId = streamId;
        this.series = series;
        this.title = title;
        this.tracks = tracks;
        // Null episodes become the empty list, so nextAfter and progressFor never meet null.
        this.episodes = episodes != null ? episodes : EmptyList.INSTANCE;
    }

    /** Whether the entry names a catalogue title at all. */
    public final boolean isValid() {
        // An id of only whitespace counts as no title.
        return id != null && !StringUtils.isBlank(id);
    }

    /** Whether it is a series, whose sources are looked up per episode. */
    public final boolean isCategory() {
        return series;
    }

    public final boolean hasRange() {
        // Same as isCategory: only a series has the season/episode range.
        return series;
    }

    /** The progress key of the film, or of episode when one is given. */
    public final String streamKey(TimeRange2 episode) {
        if (episode == null) {
            return id;
        }
        // For example, id "s|Title" with season 2, episode 5 gives "s|Title|2|5".
        return id + "|" + episode.minimumClampTime + "|" + episode.maximumClampTime;
    }

    /** The progress key an episode row reads its watched fraction from. */
    public final String downloadKey(TimeRange2 episode) {
        return streamKey(episode);
    }

    /** The episode after current in watching order, or null after the last or when current is not listed. */
    public final TimeRange2 nextAfter(TimeRange2 current) {
        int index = episodes.indexOf(current);
        // An episode that is not listed (-1) and the last episode both give null.
        if (index < 0 || index + 1 >= episodes.size()) {
            return null;
        }
        return (TimeRange2) episodes.get(index + 1);
    }

    public final TimeRange2 findNext(TimeRange2 current) {
        return nextAfter(current);
    }

    /** The same as nextAfter for an episode given as (season, episode) in a TimeRange. */
    public final TimeRange progressFor(TimeRange current) {
        // The loop stops before the last episode, so matching it gives null, as in nextAfter. The
        // match is on the season and episode values, not equals.
        for (int i = 0; i + 1 < episodes.size(); i++) {
            TimeRange2 episode = (TimeRange2) episodes.get(i);
            if (episode.minimumClampTime == current.start && episode.maximumClampTime == current.end) {
                TimeRange2 next = (TimeRange2) episodes.get(i + 1);
                return new TimeRange(next.minimumClampTime, next.maximumClampTime);
            }
        }
        return null;
    }
}
