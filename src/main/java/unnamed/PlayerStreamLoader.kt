package unnamed

import br.com.Zenlara.tv.PlayerActivity

/**
 * Fetches the streams for the range, stores the updated source and starts playback.
 */
suspend fun PlayerActivity.loadPlayerStreams(
    source: ValidacaoFonte,
    range: StreamRange,
    forceStart: Boolean,
    keepPlaying: Boolean,
    overrideStartPos: Long
) {
    // An empty result leaves the selected range and source unchanged and starts the background
    // tasks instead of playback.
    val episodes = StreamSources.fetch(source.id, true, range.start, range.end)
    if (!episodes.isEmpty()) {
        val selected = StreamRange(range.start, range.end, episodes)
        selectedRange = selected
        // Only the option whose start and end match the range is replaced with the one holding the
        // fetched streams; others stay as they were.
        val mergedOptions = source.options.map { opt ->
            if (opt.start == selected.start && opt.end == selected.end) selected else opt
        }
        val merged = source.withOptions(mergedOptions)
        selectedSource = merged
        playStream(merged, selected.streams, forceStart, keepPlaying, overrideStartPos)
    } else {
        startBackgroundTasks()
    }
}
