package unnamed

/**
 * A card of the search results built by the Kotlin search job: its title and subtitle, the text
 * shown in place of a logo (the initial), an optional badge, the favourite key and the title it
 * opens, and what a click does.
 */
class ListItem(
    val title: String,
    val subtitle: String,
    val logoUrl: String,
    val badge: String? = null,
    val favorite: Boolean = false,
    val favoriteKey: String? = null,
    val content: ChoiceOption? = null,
    val onClick: () -> Unit,
)
