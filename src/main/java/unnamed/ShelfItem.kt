package unnamed

/**
 * One card of a shelf row: its texts, the image URLs drawn side by side (entries may be null or
 * empty), whether it is live, and what a click does.
 */
data class ShelfItem(
    val title: String,
    val subtitle: String,
    val initials: String,
    val caption: String,
    val images: List<String?>,
    val description: String,
    val actionLabel: String,
    val badge: String,
    val isLive: Boolean,
    val onClick: () -> Unit,
)
