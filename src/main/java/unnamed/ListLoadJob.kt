package unnamed

import br.com.Zenlara.tv.BuscaActivity
import br.com.Zenlara.tv.PaginaActivity

/**
 * Loads the configuration and then runs the startup step.
 */
suspend fun BuscaActivity.loadBusca() {
    MediaHelper.ensureLoaded(this)
    loadSearchIndex(this)
}

/**
 * Loads the page content for the current type.
 */
suspend fun PaginaActivity.loadPagina(): List<*> {
    // Animes and doramas load by type; every other type uses the catalog, passing false only for
    // "filmes".
    return when (tipo) {
        "animes" -> loadByType(tipo)
        "doramas" -> loadByType(tipo)
        else -> loadCatalog(tipo != "filmes")
    }
}
