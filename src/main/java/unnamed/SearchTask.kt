/*
 * Builds the result sections for the search screen from a typed query and pushes them to the
 * activity in stages. An empty query shows the saved history or a status message instead.
 * Otherwise, local channels, local title hits (split into adult and other) and catalog series are
 * shown at once. Remote titles, people and channels are then appended to the same list, and each
 * is shown only while the search box still holds the same query. PageLoader separately fetches two
 * named sections and pairs each with its key.
 */
package unnamed

import android.view.View
import br.com.Zenlara.tv.BuscaActivity
import br.com.Zenlara.tv.PaginaActivity
import br.com.Zenlara.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONObject

// Monta os blocos de resultado da tela de busca para o termo digitado.
/** Search-hit flags the job reads off the index's titles: restricted titles count as adult. */
private val Recommendation.adult: Boolean get() = CatalogStore.restricted.contains(name)
private val Recommendation.title: String get() = name
/**
 * Display-name form of the title, tried before the raw title when matching hits against remote
 * ids.
 */
private fun Recommendation.cleanTitle(): String = displayName()

internal class SearchTask(private val delayed: Boolean, private val query: String,
        private val activity: BuscaActivity) {
    suspend fun run() {
    // Waits 280 ms first when the delayed flag is false.
    if (!delayed) delay(280L)
    if (query.isEmpty()) {
        // Estado inicial: mostra o historico de buscas.
        val hist = (AppPrefs.prefs.getString("historico", "") ?: "")
            .split("\n").filter { it.isNotBlank() }
        if (hist.isEmpty()) {
            (activity.adapter.value as ResultsAdapter).submit(emptyList<SectionBlock>())
            activity.estado.visibility = View.VISIBLE
            activity.estado.text = activity.getString(
                if (CollectionUtils.channelsUrl == null && CollectionUtils.moviesUrl == null)
                    2131820944 else 2131820614)
            return
        }
        activity.estado.visibility = View.GONE
        (activity.adapter.value as ResultsAdapter).submit(listOf(SectionBlock(activity.getString(2131820619),
            hist.map { q -> ListItem(title = q, subtitle = "",
                logoUrl = q.take(1).uppercase(), badge = null,
                onClick = { activity.searchFor(q) } ) }, SectionStyle.LARGO)))
        return
    }
    val blocos = ArrayList<SectionBlock>()

    // 1) Canais ao vivo cujo nome normalizado contem o termo normalizado.
    val termo = RemoteSource.normalize(query)
    // Extra channels join the live list only while showExtras is on.
    val tv = if (Coroutines.showExtras)
        CacheHolder.liveChannels + CacheHolder.extraChannels
    else CacheHolder.liveChannels
    val chBlock = tv.filter {
        RemoteSource.normalize(it.name)
            .contains(termo) }
        .take(20).map { channel ->
            ListItem(title = channel.name, subtitle = channel.category ?: "",
                logoUrl = channel.name.take(1).uppercase(),
                onClick = { CallbackTask2(activity, channel, 0).invoke() } ) }
    if (chBlock.isNotEmpty())
        blocos.add(SectionBlock(activity.getString(2131820612),
            chBlock, SectionStyle.LARGO))

    // 2) Filmes e series: a consulta so roda a partir de 2 caracteres.
    val hits = if (query.length >= 2) withContext(Dispatchers.Default) {
        activity.searchLocal(query)
    } else emptyList()

    // 3) Separa os resultados normais dos adultos, cada grupo no seu bloco.
    val (adultos, normais) = hits.partition { it.adult }
    if (normais.isNotEmpty())
        blocos.add(SectionBlock(activity.getString(2131820988),
            normais.map { activity.toListItem(it) }))
    if (adultos.isNotEmpty())
        blocos.add(SectionBlock(activity.getString(2131820996),
            adultos.map { activity.toListItem(it) }))

    val series = if (query.length >= 2)
        // Catalog matches are capped at 30.
        RemoteSource.searchCatalog(activity, query).take(30) else emptyList()
    if (series.isNotEmpty())
        blocos.add(SectionBlock(activity.getString(2131820613),
            series.map { (source, entry) ->
                val content = ContentRef(entry.title, true, "", entry.year, source,
                    entry.id.toIntOrNull() ?: 0)
                // The year is appended when present, so title "Dark" with year "2017" shows "Dark
                // (2017)".
                ListItem(title = if (entry.year.isBlank()) entry.title
                        else entry.title + " (" + entry.year + ")",
                    subtitle = "", logoUrl = entry.title.take(1).uppercase(),
                    favorite = true, favoriteKey = entry.title, content = content,
                    onClick = { activity.openContent(content) } ) }))
    // Shows the local sections now; each later step appends to the same list and shows it again.
    activity.showResults(query, blocos)

    if (hits.isEmpty() && series.isEmpty() && query.length >= 3) {
        val termoLimpo = query.trim()
        // Registro de busca sem resultado.
        if (termoLimpo.length >= 3)
            JSONObject().put("type", "search_miss").put("version", "2.5.13")
                .put("kind", "vod").put("query", termoLimpo)
    }

    // 4) Titulos extras que ainda nao aparecem entre os resultados.
    if (query.length >= 3) {
        delay(300L)
        val extras = CatalogApi.searchTitles(query)
        // Results are added only if the search box still holds this query, so a stale search does
        // not overwrite a newer one.
        if (extras.isNotEmpty() && activity.searchText.toString().trim() == query) {
            // Collects ids of titles already shown; hits with no cached id under either name are
            // left out of the set.
            val knownIds = hits.mapNotNull {
                IdCache.lookup(it.cleanTitle(), it.adult)
                    ?: IdCache.lookup(it.title, it.adult) }.toSet()
            // Only remote titles whose id is not already shown get the extra section.
            val novos = extras.filter { it.id !in knownIds }
            if (novos.isNotEmpty()) {
                blocos.add(SectionBlock(activity.getString(2131820837),
                    novos.map { item ->
                        val content = ContentRef(item.title, item.series, "", item.year,
                            "", item.id)
                        ListItem(title = item.title, subtitle = item.overview ?: "",
                            logoUrl = item.title.take(1).uppercase(),
                            badge = if (!item.year.isBlank()) item.year else null,
                            content = content,
                            onClick = { activity.openContent(content) } ) }))
                activity.showResults(query, blocos)
            }
        }
    }
    // Queries shorter than three characters stop here, skipping the people and remote channel
    // searches.
    if (query.length < 3) return

    // 4b) Atores do TMDB: the person search (TmdbSearchCoroutine mode 1) and the actor card's
    // click (CallbackTask2 kind 1) existed, but nothing joined them to the search, so no actor showed.
    @Suppress("UNCHECKED_CAST")
    val buscaAtores = TmdbSearchCoroutine(query, null, 1) as suspend (CoroutineScope) -> Any?
    val atores = withContext(Dispatchers.IO) { buscaAtores(this) } as List<*>
    if (atores.isNotEmpty() && activity.searchText.toString().trim() == query) {
        blocos.add(SectionBlock(activity.getString(R.string.cast), atores.map { a -> val p = a as PersonItem
            ListItem(title = p.name, subtitle = p.subtitle, logoUrl = p.name.take(1).uppercase(),
                onClick = { CallbackTask2(activity, p, 1).invoke() } ) }))
        activity.showResults(query, blocos)
    }

    // 5) Canais encontrados na busca remota.
    delay(200L)
    // Remote channels are fetched last, after a 200 ms pause.
    val canais = CatalogApi.searchChannels(query)
    if (canais.isNotEmpty() && activity.searchText.toString().trim() == query) {
        blocos.add(SectionBlock(activity.getString(2131820611),
            canais.map { channel ->
                ListItem(title = channel.name, subtitle = channel.category ?: "",
                    logoUrl = channel.name.take(1).uppercase(),
                    onClick = { activity.onRemoteChannelChanged(channel) } ) }))
        activity.showResults(query, blocos)
    }
    }
}

internal class PageLoader(private val activity: PaginaActivity) {
    /**
     * Loads the two sections one after the other and returns each result paired with its key.
     */
    suspend fun run() = listOf(
        "animes" to activity.loadSection("animes"),
        "doramas" to activity.loadSection("doramas"))
}
