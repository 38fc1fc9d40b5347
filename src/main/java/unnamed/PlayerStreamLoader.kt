/*
 * Loads stream sources for one episode; when any come back, the episode is swapped into its entry,
 * saved as the current stream and played, otherwise background tasks start instead.
 */
package unnamed

import br.com.Zenlara.tv.PlayerActivity

/**
 * Fetches the streams for the range, stores the updated source and starts playback.
 */
suspend fun PlayerActivity.loadPlayerStreams(
    source: StreamEntry,
    range: Episode,
    forceStart: Boolean,
    keepPlaying: Boolean,
    overrideStartPos: Long
) {
    val episodes = loadStreamSources(source, true, range.season, range.number)
    if (!episodes.isEmpty()) {
        val selected = Episode(range.season, range.number, episodes)
        currentRange = selected
        // Only the episode whose season and number both match is replaced; every other episode is
        // kept as it was.
        val mergedOptions = source.episodes.map { opt -> opt as Episode
            if (opt.season == selected.season && opt.number == selected.number) selected else opt
        }
        val merged = StreamEntry(source.id, source.streamId, source.series, source.title, source.tracks, mergedOptions)
        stream = merged
        playStream(merged, selected.tracks, forceStart, keepPlaying, overrideStartPos)
    } else {
        startBackgroundTasks()
    }
}
