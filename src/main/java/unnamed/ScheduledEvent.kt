package unnamed

/**
 * A scheduled event of the events screen is the Java Game (Jogo): EventsFetchJob builds and reads it
 * under this name, with the members below in the names it uses.
 */
typealias ScheduledEvent = Game

/** Kick-off in epoch millis (Game.start). */
val Game.startTime: Long get() = start

/** End in epoch millis (Game.end). */
val Game.endTime: Long get() = end

/** The league / competition name the schedule gives (Game.league). */
val Game.description: String get() = league

/** The channel that shows the event (Game.channel). */
val Game.broadcast: Channel get() = channel
