package unnamed

/**
 * One match of an ESPN league scoreboard (EventsFetchJob): the team names and logos, the league
 * logo, the kick-off in epoch millis, the state ("pre", "in" or "post"), both scores and, while
 * it is running, the short clock text ("45'", "HT").
 */
data class LiveEvent(
    val homeName: String,
    val awayName: String,
    val homeLogo: String,
    val awayLogo: String,
    val leagueLogo: String,
    val time: Long,
    val state: String,
    val homeScore: String,
    val awayScore: String,
    val detail: String,
)
