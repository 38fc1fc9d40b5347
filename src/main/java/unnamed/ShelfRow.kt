package unnamed

/** One titled row of cards on a shelf screen, drawn in the style of its kind. */
data class ShelfRow(
    val title: String,
    val items: List<ShelfItem>,
    val kind: Shelf,
)
