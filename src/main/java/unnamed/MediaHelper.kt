package unnamed

import android.content.Context
import java.text.Normalizer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Catalogue helpers for titles: their posters, display form and accent-free form. */
object MediaHelper {
    /** The title with its accents removed; case and punctuation are kept ("Ação" gives "Acao"). */
    fun normalize(title: String): String =
        Normalizer.normalize(title, Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "")

    /** The catalogue's poster for the title of that kind, or null (ConfigLoader.logoFor). */
    fun imageFor(title: String, isSeries: Boolean): String? = ConfigLoader.logoFor(title, isSeries)

    /** Reads the catalogue's posters from its cached copy once, off the main thread, unless they are read or being read. */
    suspend fun ensureLoaded(context: Context) {
        // Returns at once when ConfigLoader says no load may start now.
        if (!ConfigLoader.canLoad(context)) return
        // The file is read on the IO dispatcher, so the caller's thread never does the disk work.
        withContext(Dispatchers.IO) {
            try {
                // useLines closes the file whether load returns or throws.
                ConfigLoader.cacheFile(context).useLines { ConfigLoader.load(it) }
            } finally {
                // Cleared even when reading fails, so the loading flag never stays set after a
                // failed read.
                ConfigLoader.loading = false
            }
        }
    }

    /** The catalogue's titles by TMDB id, a series under its negated id (the catalogue as last read, Catalog.current). */
    val byTmdbId: Map<Int, CatalogTitle>
        get() = Catalog.current().mapNotNull { e -> e.number.trim().toIntOrNull()?.let { id -> (if (e.series) -id else id) to CatalogTitle.of(e) } }.toMap()

    /** The title as shown (ConfigLoader.cleanTitle). */
    fun displayName(title: String): String = ConfigLoader.cleanTitle(title)
}
