package unnamed

/**
 * The events screen's event (EventsLoader) is the Java Game (Jogo) as well; the loader reads its
 * state, league, score and clock under the names below.
 */
typealias SportEvent = Game

/** "pre", "in" or "post" (Game.state). */
val Game.status: String get() = state

/** The league name shown on the card's caption and description (Game.league). */
val Game.sport: String get() = league

/** The score text ("2 x 1", empty before kick-off) shown after "ao vivo" (Game.score). */
val Game.competition: String get() = score

/** The running clock ("45'", "HT") shown after the score of a live event (Game.time). */
val Game.round: String get() = time
