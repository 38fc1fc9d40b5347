/*
 * Three suspend functions fetch data on Dispatchers.IO and then write it into the views of two
 * screens. loadFichaDetails resolves an id for the FichaActivity's target and fetches its details
 * and recommendations. It then fills the title, badges, genres, synopsis, credits and
 * recommendation list. loadPlayerSeasons fills PlayerActivity.seasons at most once and keeps
 * episode progress only if the selection is unchanged. loadRecommendations builds up to 20
 * clickable cards from backend results, or from a shuffled catalogue when there are none, and
 * focuses the first card. Views are touched after each withContext returns, so callers must run
 * these in a coroutine whose context allows view access.
 */
package unnamed

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import br.com.Zenlara.tv.FichaActivity
import br.com.Zenlara.tv.PlayerActivity
import br.com.Zenlara.tv.R
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.request.target
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Carrega detalhes do item, popula a view e as recomendações. */
suspend fun loadFichaDetails(activity: FichaActivity, progressLoading: ProgressBar) {
        // MediaHelper is loaded before imageFor is queried, so a known backdrop can appear before
        // any network work starts.
        MediaHelper.ensureLoaded(activity)
        MediaHelper.imageFor(activity.alvo.title, activity.alvo.isSeries)?.let { activity.showBackdrop(it) }
        // Sem id conhecido: procura o título na lista de origem e usa o id encontrado
        val resolvedId = activity.alvo.tmdbId.takeIf { it > 0 }
            ?: activity.alvo.collection.takeIf { it.isNotEmpty() }?.let { sourceUrl ->
                runCatching {
                    // Any exception from the fetch, a title with no match, or a non-numeric tmdbId
                    // yields null instead of failing. For example, tmdbId 0 with a non-empty
                    // collection triggers this lookup, while tmdbId 550 skips it.
                    RemoteSource.fetchEntries(activity, sourceUrl)
                        .firstOrNull { it.title.equals(activity.alvo.title, ignoreCase = true) }?.tmdbId
                        ?.toIntOrNull()
                }.getOrNull()
            }
        // resolvedId may still be null here; fetchDetails receives it as is, together with the
        // title and the series flag.
        val detail = withContext(Dispatchers.IO) { ContentRepository.fetchDetails(activity.alvo.title, activity.alvo.isSeries, resolvedId) }
        // TMDB's recommendations that the catalogue holds, by TMDB id first, then by title (RecommendationsLoader).
        val recommended = detail?.let { withContext(Dispatchers.IO) { RecommendationsLoader(it.id, activity, activity.alvo.isSeries).load() } }.orEmpty()
        progressLoading.visibility = View.GONE
        // The activity may have closed during the suspended fetches, so no view is touched after
        // that.
        if (activity.isFinishing || activity.isDestroyed) return
        if (detail == null) {
            activity.findViewById<TextView>(R.id.descTextView)!!.text = activity.getString(R.string.erro)
            return
        }
        val ano = detail.year
        val genres = detail.genres
        val duracao = detail.runtime
        val sinopse = detail.overview
        val recomendacoes = recommended.map { Credit(it.item, it.posterUrl, it.subtitle) }
        // A result with none of synopsis, recommendations, genres or runtime is treated like a
        // missing result and shows the same error text.
        if (sinopse.isBlank() && recomendacoes.isEmpty() && genres.isEmpty() && duracao == null) {
            activity.findViewById<TextView>(R.id.descTextView)!!.text = activity.getString(R.string.erro)
            return
        }

        // Capa
        detail.poster?.let { capa ->
            val imgPoster = activity.findViewById<ImageView>(R.id.posterImageView)!!
            // Coil loads the poster asynchronously into the ImageView with a 400 ms crossfade.
            val coil = imgPoster.context.imageLoader
            coil.enqueue(
                ImageRequest.Builder(imgPoster.context)
                    .data(capa)
                    .target(imgPoster)
                    .crossfade(400)
                    .build()
            )
        }
        // A backdrop from the details replaces the one shown earlier from MediaHelper.
        detail.backdrop?.let { backdrop -> activity.showBackdrop(backdrop) }

        // Título
        val titulo = detail.title
        activity.findViewById<TextView>(R.id.titleTextView)!!.apply {
            text = titulo; visibility = if (titulo.isBlank()) View.GONE else View.VISIBLE
        }

        // Badges
        val badgesRow = activity.findViewById<LinearLayout>(R.id.badgesRow)!!
        // Old badges are cleared so that a repeated call does not stack duplicates.
        badgesRow.removeAllViews()

        val nota = detail.rating
        // The rating gets one decimal in the default locale, e.g. 7.46 becomes "7.5" (or "7,5");
        // ratings of zero or below get no badge.
        if (nota > 0) activity.addBadge(
            badgesRow, String.format("%.1f", nota), 0xFFFFD166.toInt(), R.drawable.ic_play
        )
        if (!ano.isBlank()) activity.addBadge(badgesRow, ano)
        if (duracao != null) {
            val min = duracao.toInt()
            // Series use the filme_duracao string. Films under an hour show minutes only.
            // Otherwise hours and zero-padded minutes are shown, e.g. 135 gives "2h 15min" and 61
            // gives "1h 01min".
            val dur = if (activity.alvo.isSeries) activity.getString(R.string.filme_duracao, min)
            else if (min < 60) activity.getString(R.string.min, min) else "${min / 60}h ${String.format("%02d", min % 60)}min"
            activity.addBadge(badgesRow, dur)
        }
        // count is passed twice: once to choose the plural form and once to fill its placeholder.
        detail.seasonCount?.let { ep ->
            val count = ep.toInt()
            activity.addBadge(
                badgesRow,
                activity.resources.getQuantityString(R.plurals.temporada_episodios, count, count),
            )
        }
        // The value is uppercased so "l" matches "L"; any value not listed gets the grey colour.
        detail.certification?.takeIf { it.isNotBlank() }?.let { rating ->
            val ratingColor = when (rating.uppercase()) {
                "L" -> 0xFF10B981.toInt(); "10" -> 0xFF3B82F6.toInt(); "12" -> 0xFFF59E0B.toInt()
                "14" -> 0xFFF97316.toInt(); "16", "18" -> 0xFFEF4444.toInt(); else -> 0xFFA8B4C0.toInt()
            }
            activity.addBadge(badgesRow, rating, ratingColor)
        }

        // Gêneros + Sinopse
        activity.findViewById<TextView>(R.id.genresTextView)!!.apply {
            // Genres are joined with a spaced dot, e.g. ["Drama", "Crime"] gives "Drama  ·
            // Crime".
            text = genres.joinToString("  ·  ")
            visibility = if (genres.isEmpty()) View.GONE else View.VISIBLE
        }
        activity.findViewById<TextView>(R.id.descTextView)!!.text = sinopse

        // Elenco
        val castInfo = detail.cast
            .takeIf { it.isNotBlank() }
            ?.let { info -> activity.getString(if (activity.alvo.isSeries) R.string.by else R.string.cast) + ": " + info }
        // Each credit line exists only when its field is not blank, and series use the R.string.by
        // label instead of R.string.cast for the cast line.
        val dirInfo = detail.director
            .takeIf { it.isNotBlank() }
            ?.let { activity.getString(R.string.direction) + ": " + it }
        val ratedInfo = detail.writer
            .takeIf { it.isNotBlank() }
            ?.let { activity.getString(R.string.rated) + ": " + it }
        // listOfNotNull drops the missing lines, and the view is hidden when all three are absent.
        val castTextLines = listOfNotNull(castInfo, dirInfo, ratedInfo)
        val castTextView = activity.findViewById<TextView>(R.id.castTextView)!!
        castTextView.text = castTextLines.joinToString("   ·   ")
        castTextView.visibility = if (castTextLines.isNotEmpty()) View.VISIBLE else View.GONE

        // Recomendações
        if (recomendacoes.isNotEmpty()) {
            activity.findViewById<View>(R.id.recommendationsSection)!!.visibility = View.VISIBLE
            // The adapter's list is replaced as a whole, so the full data set is signalled as
            // changed.
            activity.recommendationsAdapter.apply { items = recomendacoes; notifyDataSetChanged() }
        }

        if (recomendacoes.isNotEmpty()) {
            // The preload runs only when there is at least one recommendation.
            ContentRepository.preload(activity)
        }
    }

/** Carrega temporadas (se série) e progresso dos episódios. */
suspend fun loadPlayerSeasons(
    session: PlaybackSession, selecionado: ProgressInfo?, activity: PlayerActivity
) {
        // Seasons are fetched only when there is a positive id and a selection, and only while the
        // map is still empty. associateBy keys them by number, so a repeated number keeps the last
        // season.
        if (session.tmdbId > 0 && selecionado != null && activity.seasons.isEmpty()) {
            activity.seasons = withContext(Dispatchers.IO) {
                ContentRepository.fetchSeasons(session.tmdbId, selecionado.season)
            }.associateBy { it.number }
            activity.renderSeasons()
        }
        // Progress is fetched on every call; without a selection, season and episode are sent as
        // 0.
        val progressoEpisodios = withContext(Dispatchers.IO) {
            MediaRepository.fetchProgress(session.tmdbId, selecionado?.season ?: 0, selecionado?.episode ?: 0)
        }
        // If the user picked another episode while the fetch ran, the result is dropped so stale
        // progress is not shown.
        if (selecionado == activity.selectedEpisode) activity.episodeProgress = progressoEpisodios
}

/** Carrega recomendações do backend ou, sem elas, do catálogo, e renderiza na UI. */
suspend fun loadRecommendations(session: PlaybackSession, activity: PlayerActivity) {
        // The backend is asked only for a positive id; any failure becomes an empty list.
        val backend = if (session.tmdbId > 0)
            runCatching {
                withContext(Dispatchers.IO) {
                    ContentRepository.fetchRecommendations(session.tmdbId, activity, session.isSeries())
                }
            }.getOrDefault(emptyList()).map { it.item }
        else emptyList()
        MediaHelper.ensureLoaded(activity)
        // The catalogue fallback is used only when the backend returned nothing. It keeps items
        // that have a local image and shuffles them.
        val recomendacoes = backend.ifEmpty {
            runCatching {
                RemoteSource.loadCatalog(activity)
                    .filter { MediaHelper.imageFor(it.item.title, it.item.isSeries) != null }
                    .shuffled()
                    .map { it.item }
            }.getOrDefault(emptyList())
        }.filterNot {
            // Blank titles and the title just watched are removed, duplicates are removed by
            // lowercase title, and at most 20 are kept.
            it.title.isBlank() || it.title.equals(session.item.title, ignoreCase = true)
        }
            .distinctBy { item -> item.title.lowercase() }
            .take(20)

        // The end screen, with its replay action, is shown before the cards are built.
        activity.showEndScreen("Você terminou", "Mais títulos para você assistir", listOf(
            activity.getString(R.string.assistir_de_novo) to { activity.replay() }
        ))

        val container = activity.findViewById<LinearLayout>(R.id.recRow)!!
        container.removeAllViews()
        recomendacoes.forEach { item ->
            val target = ContentTarget(item.title, item.isSeries, item.category, item.url)
            // The card sizes fit together: 198 dp card width minus 4 + 4 dp padding leaves 190 dp
            // for the image. In height, 4 + 220 + 38 + 8 dp make the 270 dp card.
            val thumb = ImageView(activity).apply {
                layoutParams = LinearLayout.LayoutParams(activity.dp(190), activity.dp(220))
                scaleType = ImageView.ScaleType.CENTER_CROP
                setBackgroundResource(R.drawable.tab_bg)
                MediaHelper.imageFor(item.title, item.isSeries)?.let { p ->
                    val coil = context.imageLoader
                    coil.enqueue(ImageRequest.Builder(context).data(p).target(this).build())
                }
            }
            LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER_HORIZONTAL
                setBackgroundResource(R.drawable.btn_accent)
                isFocusable = true
                setPadding(activity.dp(4), activity.dp(4), activity.dp(4), activity.dp(8))
                layoutParams = LinearLayout.LayoutParams(activity.dp(198), activity.dp(270)).apply {
                    marginEnd = activity.dp(12)
                }
                // Each listener captures its own item's target.
                setOnClickListener { activity.openTitle(target) }
                addView(thumb)
                addView(TextView(activity).apply {
                    text = MediaHelper.displayName(item.title)
                    gravity = Gravity.CENTER; textSize = 16f; maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                    setTextColor(context.getColor(R.color.textPrimary))
                    layoutParams = LinearLayout.LayoutParams(
                        activity.dp(184), activity.dp(38)
                    )
                })
            }.also { container.addView(it) }
        }
        // The section is hidden when no card was added.
        activity.findViewById<View>(R.id.sectionRecommendations)!!.visibility =
            if (container.childCount > 0) View.VISIBLE else View.GONE
        // Focus goes to the first card for key navigation; with no cards, getChildAt returns null
        // and nothing is focused.
        container.getChildAt(0)?.requestFocus()
}
