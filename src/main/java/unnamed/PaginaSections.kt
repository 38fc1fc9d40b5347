package unnamed

import br.com.Zenlara.tv.PaginaActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The catalogue titles of one type ("animes", "doramas", …; Catalog.loadByType). */
suspend fun PaginaActivity.loadByType(tipo: String): List<Catalog.Entry> =
    withContext(Dispatchers.IO) { Catalog.loadByType(this@loadByType, tipo) }

/** The catalogue's series (true) or films (false), as the type's grid takes them (Catalog.loadAll): no animes, doramas or extras. */
suspend fun PaginaActivity.loadCatalog(series: Boolean): List<Catalog.Entry> =
    withContext(Dispatchers.IO) { Catalog.loadAll(this@loadCatalog).map { it.entry }.filter { it.series == series } }

/** One section of the page: the titles of that type. */
suspend fun PaginaActivity.loadSection(tipo: String): List<Catalog.Entry> = loadByType(tipo)

/**
 * The page's rows, then shows them: its own titles (loadPagina), and on a page of another type the
 * animes and doramas sections (PageLoader), each a way into its own page.
 */
suspend fun PaginaActivity.loadRows() {
    // Only Catalog.Entry items from loadPagina are kept; anything else it returns is dropped.
    val own = listOf(tipo to loadPagina().filterIsInstance<Catalog.Entry>())
    // An animes or doramas page shows only its own row. Every other type also gets PageLoader's
    // sections after its own row.
    show(if (tipo == "animes" || tipo == "doramas") own else own + PageLoader(this).run())
}
