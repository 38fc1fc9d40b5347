/*
 * Loads data for several TV screens and puts it on screen. A loader made with kind 0 is launched
 * as a suspend block and runs loadSettings. Its other members are called directly on a loader.
 * loadFicha fills the title screen: a language button, a row of season tabs wired for D-pad focus,
 * and the first season's episodes. loadExtra keeps one fetched JSON text in process-wide fields on
 * EventosActivity, and loadGuide reloads guide data on the IO dispatcher before rebinding the
 * channel list.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import br.com.Zenlara.tv.AjustesActivity
import br.com.Zenlara.tv.EventosActivity
import br.com.Zenlara.tv.FichaActivity
import br.com.Zenlara.tv.GuideActivity
import br.com.Zenlara.tv.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implementing suspend (CoroutineScope) -> Unit lets an instance be passed straight to launch as
 * the coroutine body.
 */
class ActivityLoader(
    private val target: Any,
    private val forceRefresh: Boolean
) : suspend (CoroutineScope) -> Unit {
    /** Which job the launch form runs; -1 for a loader built only to call its members. */
    private var kind = -1

    /** The form SettingsTask launches, new ActivityLoader(activity, null, (byte) 0): kind 0 runs loadSettings. */
    constructor(target: Any, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Byte) :
        this(target, false) {
        this.kind = kind.toInt()
    }

    /**
     * Only kind 0 has a job, so a loader from the primary constructor (kind -1) throws if it is
     * launched.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> loadSettings(target as AjustesActivity)
            else -> throw IllegalStateException("ActivityLoader kind $kind")
        }
    }

    suspend fun loadSettings(activity: AjustesActivity) {
        // The check runs on the IO dispatcher, off the main thread; a null result is read as no
        // connection and shows a toast instead of the screen.
        val i: UpdateInfo? = withContext(Dispatchers.IO) { UpdateChecker.check(activity, true) }
        if (i == null) {
            Toast.makeText(activity, R.string.sem_internet, Toast.LENGTH_LONG).show()
        } else {
            activity.screen.show()
        }
    }

    /**
     * The cache is fresh for 60 s when forceRefresh is set and 180 s otherwise. For example, text
     * cached 90 s ago is refetched on a forced call but returned as-is on a normal one.
     */
    fun loadExtra(activity: EventosActivity, forceRefresh: Boolean): String? {
        val maxAge = if (forceRefresh) 60000L else 180000L
        val elapsed = System.currentTimeMillis() - EventosActivity.extraJsonTime

        val cached = EventosActivity.extraJsonCache
        // A negative elapsed time, as when the clock moves back, falls outside 0 until maxAge and
        // forces a fetch.
        if (cached != null && elapsed in 0 until maxAge) return cached

        // If the download fails, the old text (possibly null) comes back and the timestamp is left
        // alone, so the next call tries again.
        val fetched = activity.download("https://static-host.example/eventos-extra.json")
            ?: return EventosActivity.extraJsonCache

        EventosActivity.extraJsonCache = fetched
        EventosActivity.extraJsonTime = System.currentTimeMillis()
        return fetched
    }

    /**
     * The repository load suspends, so the activity may have been closed meanwhile; both early
     * returns leave the screen untouched.
     */
    suspend fun loadFicha(activity: FichaActivity) {
        val alvo = activity.alvo
        val nu = FichaRepository.load(activity, alvo) ?: return
        if (activity.isFinishing || activity.isDestroyed) return

        activity.ficha = nu
        activity.showFicha()

        // ── Botão de trocar idioma ──
        val versionCount = nu.details?.versions?.keys
            ?: nu.seasons.flatMap { it.versions.keys }.toSet()

        // The versions come from details if present, or else from all seasons combined; the button
        // only appears when at least two distinct versions exist.
        if (versionCount.size > 1) {
            val btn = activity.findViewById<TextView>(R.id.btnFichaVersao)!!
            btn.visibility = View.VISIBLE

            // Only the stored value "leg" gives Legendado; a missing or any other value shows
            // Dublado.
            val selected = AppPrefs.prefs.getString("versao", "") ?: ""
            btn.text = activity.getString(
                R.string.ficha_idioma,
                if (selected == "leg") "Legendado" else "Dublado"
            )

            // Calcula tamanho proporcional à fonte do texto
            val sizePx = (btn.textSize * 1.15f).toInt()
            val textColors = btn.textColors
            // mutate keeps the tint from changing other users of the same drawable.
            val icon = ContextCompat.getDrawable(btn.context, R.drawable.ic_speaker)?.mutate()
            icon?.setBounds(0, 0, sizePx, sizePx)
            if (textColors != null) icon?.setTintList(textColors)
            icon?.setBounds(0, 0, sizePx, sizePx)
            btn.setCompoundDrawablesRelative(icon, null, null, null)
            btn.compoundDrawablePadding = (sizePx * 0.45f).toInt()

            btn.setOnClickListener {
                activity.showVersionDialog(versionCount)
            }
        }

        // ── Temporadas: mostra a faixa quando houver temporadas ──
        val temporada = if (nu.isSeries()) nu.seasonNumbers() else emptyList()
        // Non-series titles get an empty list, so the season strip stays hidden.
        if (temporada.isNotEmpty()) {
            activity.findViewById<View>(R.id.scrollTemporadas)!!.visibility = View.VISIBLE
            val tabContainer = activity.findViewById<LinearLayout>(R.id.tabTemporadas)!!
            // Clearing first keeps a repeated load from stacking duplicate tabs.
            tabContainer.removeAllViews()

            // The repository's selected season wins; otherwise the last number in the list is
            // used.
            val currentTemporada = FichaRepository.selectedSeason(activity, nu)?.number ?: temporada.last()
            for (t in temporada) {
                val t2 = t.toInt()
                val tv = TextView(activity).apply {
                    id = View.generateViewId()
                    // Only the current season's tab receives Down from the buttons above it, so
                    // focus lands on the season being shown.
                    if (t2 == currentTemporada) {
                        // A partir da temporada selecionada, liga o D-pad descendo
                        listOf(R.id.btnPlay, R.id.btnFichaVersao, R.id.btnBuscarLegenda)
                            .forEach { activity.findViewById<View>(it)?.nextFocusDownId = id }
                    }

                    val epId = R.id.listaEpisodios
                    nextFocusDownId = epId
                    text = activity.getString(R.string.ficha_temporada_formato, t2)
                    // The tag keeps the season number on the view.
                    tag = t2
                    textSize = 17f

                    setTextColor(ContextCompat.getColor(context, br.com.Zenlara.tv.R.color.text_secondary))
                    setBackgroundResource(R.drawable.bg_tab_selector)
                    isFocusable = true

                    // Sizes are in dp, scaled by screen density: at density 2, the padding is
                    // 40×16 px and the end margin is 20 px.
                    val d = resources.displayMetrics.density
                    val p = (20 * d).toInt()
                    val v = (8 * d).toInt()
                    setPadding(p, v, p, v)

                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply { marginEnd = (10 * d).toInt() }

                    // Focus alone switches the season, so moving along the tabs with the D-pad
                    // shows each season's episodes without a click.
                    setOnFocusChangeListener { _, hasFocus -> if (hasFocus) activity.showSeason(nu, t2) }
                    setOnClickListener { activity.showSeason(nu, t2) }
                }
                tabContainer.addView(tv)
            }

            // D-pad esquerda/direita limitado às abas
            tabContainer.getChildAt(0)?.let { it.nextFocusLeftId = it.id }
            // Pointing the last tab's Right at itself, like the first tab's Left, stops focus at
            // the ends of the strip.
            tabContainer.getChildAt(tabContainer.childCount - 1)?.let { it.nextFocusRightId = it.id }

            // Abre a temporada inicial
            activity.showSeason(nu, currentTemporada)
        }

        // This runs as its own coroutine on the main thread, after the screen has been filled.
        activity.lifecycleScope.launch(Dispatchers.Main) { FichaItemClickListener.run(activity, nu) }
    }

    /**
     * The list is rebound only when refresh returns true. Passing the REFRESH payload to every
     * item lets the adapter update rows partially instead of fully rebinding them.
     */
    suspend fun loadGuide(activity: GuideActivity) {
        val epg = withContext(Dispatchers.IO) { ActivityHelper.refresh(activity) }
        if (epg) {
            val rv = activity.channelList
            (rv.adapter as? EpisodeListAdapter)?.let { adapter ->
                adapter.notifyItemRangeChanged(0, adapter.items.size, GuidePayloads.REFRESH)
            }
            activity.jumpToSameGroup(activity.selectedGroup)
        }
    }
}
