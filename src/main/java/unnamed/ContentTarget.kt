package unnamed

/** A catalogue title to open or play: its title, whether it is a series, its index letter and its original title. */
data class ContentTarget(
    val title: String,
    val isSeries: Boolean,
    val letter: String,
    val originalTitle: String,
)
