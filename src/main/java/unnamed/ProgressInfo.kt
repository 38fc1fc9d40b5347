package unnamed

/** The episode a player shows: its season and episode numbers. */
data class ProgressInfo(val season: Int, val episode: Int)
