package unnamed

/** The title a player session plays: its catalogue target and TMDB id (0 when unknown). */
class PlaybackSession(val tmdbId: Int, val item: ContentTarget) {
    /**
     * This delegates to the target each time, so it follows item.isSeries.
     */
    fun isSeries(): Boolean = item.isSeries
}
