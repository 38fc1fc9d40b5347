package unnamed

/** Kind of a shelf row, which picks how its cards are drawn; the events screen's rows are EVENTO. */
enum class Shelf {
    EVENTO,
}
