package unnamed

/** TMDB ids of catalogue titles, as the catalogue lines give them (Catalog, last parsed). */
object IdCache {
    /** The TMDB id of the catalogue title whose cleaned name is title; null when unknown. */
    fun lookup(title: String, @Suppress("UNUSED_PARAMETER") adult: Boolean): Int? {
        val wanted = StartupHelper.normalize(title)
        // A title that normalizes to nothing returns null instead of matching every empty name.
        if (wanted.isEmpty()) return null
        // The first match wins; a number that is not an integer gives null.
        return Catalog.current().firstOrNull { StartupHelper.normalize(ConfigLoader.cleanTitle(it.name)) == wanted }
            ?.number?.toIntOrNull()
    }
}
