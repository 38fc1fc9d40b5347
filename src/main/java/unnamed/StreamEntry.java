package unnamed;

import java.util.List;

import kotlin.collections.EmptyList;

/**
 * The catalogue title a player plays: a film (its sources in tracks) or a series (its episodes,
 * Episode season/episode pairs in watching order). Saved progress lives in prefs "progresso"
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
        // episodes is never null, so nextAfter and progressFor need no null check.
        this.episodes = episodes != null ? episodes : EmptyList.INSTANCE;
    }

    /** Whether the entry names a catalogue title at all. */
    public final boolean isValid() {
        // A null or blank id names no title.
        return id != null && !StringUtils.isBlank(id);
    }

    /** Whether it is a series, whose sources are looked up per episode. */
    public final boolean isCategory() {
        return series;
    }

    public final boolean hasRange() {
        return series;
    }

    /** The progress key of the film, or of episode when one is given. */
    public final String streamKey(Episode episode) {
        if (episode == null) {
            return id;
        }
        // For example, id "s|Dark" with season 1, episode 2 gives "s|Dark|1|2". A film's key is
        // its bare id.
        return id + "|" + episode.season + "|" + episode.number;
    }

    /** The progress key an episode row reads its watched fraction from. */
    public final String downloadKey(Episode episode) {
        return streamKey(episode);
    }

    /** The episode after current in watching order, or null after the last or when current is not listed. */
    public final Episode nextAfter(Episode current) {
        // indexOf compares by Episode's equals. An episode that is not listed gives -1 and so
        // null.
        int index = episodes.indexOf(current);
        if (index < 0 || index + 1 >= episodes.size()) {
            return null;
        }
        return (Episode) episodes.get(index + 1);
    }

    public final Episode findNext(Episode current) {
        return nextAfter(current);
    }

    /** The same as nextAfter for an episode given as (season, episode) in a TimeRange. */
    public final TimeRange progressFor(TimeRange current) {
        // The loop stops before the last episode, so the last one (or an unlisted pair) gives
        // null. start is read as the season and end as the episode.
        for (int i = 0; i + 1 < episodes.size(); i++) {
            Episode episode = (Episode) episodes.get(i);
            if (episode.season == current.start && episode.number == current.end) {
                Episode next = (Episode) episodes.get(i + 1);
                return new TimeRange(next.season, next.number);
            }
        }
        return null;
    }
}
