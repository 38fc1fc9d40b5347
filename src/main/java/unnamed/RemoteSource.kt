package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.io.IOException

/** A title of a source list: its title and TMDB id as written ("" when unknown). */
data class SourceEntry(val title: String, val tmdbId: String)

/** A series of the catalogue found by the search screen: title, year and TMDB id as written. */
class CatalogHit(val title: String, val year: String, val id: String)

/** Lookups of catalogue titles: the search index (busca.txt, loadSearchIndex), the catalogue and other source lists. */
object RemoteSource {
    /** The titles of the list at url, a list in the catalogue's format (Catalog); empty when it cannot be read. */
    suspend fun fetchEntries(context: Context, url: String): List<SourceEntry> = withContext(Dispatchers.IO) {
        val text = try {
            // use closes the response, and with it the body, on every path, including a thrown
            // exception.
            HttpClients.shared().newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (response.isSuccessful) response.body?.string() else null
            }
        } catch (e: IOException) {
            null
        } catch (e: IllegalArgumentException) {
            // Request.Builder.url throws this for a malformed url. Such a url counts as an
            // unreadable list, not as an error.
            null
        } ?: return@withContext emptyList()
        // Each parsed entry's name becomes the title and its number becomes the TMDB id.
        Catalog.parse(text).map { SourceEntry(it.name, it.number) }
    }

    /** The catalogue's series whose normalized title holds the normalized query, each with its list (catalogo.txt). */
    suspend fun searchCatalog(context: Context, query: String): List<Pair<String, CatalogHit>> = withContext(Dispatchers.IO) {
        val wanted = normalize(query)
        // An empty normalized query would be contained in every title. It matches nothing instead.
        if (wanted.isEmpty()) return@withContext emptyList()
        // Only series are searched, so films never appear as hits.
        Catalog.entries(context).filter { it.series && normalize(it.name).contains(wanted) }
            .map { Pair(Catalog.FILE, CatalogHit(it.name, it.details, it.number)) }
    }

    /** The catalogue's titles (catalogo.txt as last downloaded). */
    suspend fun loadCatalog(context: Context): List<CatalogPick> = withContext(Dispatchers.IO) {
        Catalog.entries(context).map { CatalogPick(CatalogTitle.of(it)) }
    }

    /** The form titles and queries are matched in (StartupHelper.normalize). */
    fun normalize(text: String): String = StartupHelper.normalize(text)

    /** The index's title of that kind whose cleaned, normalized title equals the given one; null when none. */
    suspend fun findByTitle(context: Context, title: String, isTv: Boolean): Recommendation? {
        val wanted = normalize(ConfigLoader.cleanTitle(title))
        if (wanted.isEmpty()) return null
        // The first match in index order wins. isTv tells a series (group) from a film with the
        // same title.
        return loadSearchIndex(context).firstOrNull { it.text == wanted && it.recommendation.isGroup == isTv }
            ?.recommendation
    }

    /** Up to limit titles of the index whose normalized title holds the normalized query, exact matches first. */
    suspend fun search(context: Context, query: String, limit: Int = 20): List<Recommendation> {
        val wanted = normalize(ConfigLoader.cleanTitle(query))
        if (wanted.isEmpty()) return emptyList()
        return loadSearchIndex(context).filter { it.text.contains(wanted) }
            .sortedBy { if (it.text == wanted) 0 else 1 }
            .take(limit)
            .map { it.recommendation }
    }
}
