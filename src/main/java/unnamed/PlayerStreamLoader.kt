package unnamed

import br.com.Zenlara.tv.PlayerActivity

/**
 * Fetches the streams for the range, stores the updated source and starts playback.
 */
suspend fun PlayerActivity.loadPlayerStreams(
    source: StreamEntry,
    range: TimeRange2,
    forceStart: Boolean,
    keepPlaying: Boolean,
    overrideStartPos: Long
) {
    // An empty result leaves the selected range and source unchanged and starts the background
    // tasks instead of playback.
    val episodes = loadStreamSources(source, true, range.minimumClampTime, range.maximumClampTime)
    if (!episodes.isEmpty()) {
        val selected = TimeRange2(range.minimumClampTime, range.maximumClampTime, episodes)
        currentRange = selected
        // Only the option whose start and end match the range is replaced with the one holding the
        // fetched streams; others stay as they were.
        val mergedOptions = source.episodes.map { opt -> opt as TimeRange2
            if (opt.minimumClampTime == selected.minimumClampTime && opt.maximumClampTime == selected.maximumClampTime) selected else opt
        }
        val merged = StreamEntry(source.id, source.streamId, source.series, source.title, source.tracks, mergedOptions)
        stream = merged
        playStream(merged, selected.tracks, forceStart, keepPlaying, overrideStartPos)
    } else {
        startBackgroundTasks()
    }
}
