/*
 * Refreshes the player's stream options for a request. It loads sources, using the current season
 * and episode when the request has a range, and appends URLs not already among the activity's
 * audio tracks. It then selects the first new track, restyles the "fonte" button and asks the
 * activity to load that option. When nothing new turns up, it tells the activity there are no
 * options.
 */
package unnamed

import android.view.View
import android.widget.TextView
import br.com.Zenlara.tv.PlayerActivity

class PlayerChannelListUpdater(private val activity: PlayerActivity, private val request: StreamEntry, private val playlistId: Long) {
    suspend fun update() {
        activity.showMessage(activity.getString(2131820841))
        val mapa = if (request.hasRange()) {
            val intervalo = activity.currentRange
            // With no current range the map is empty, so the update ends in avisarSemOpcoes.
            if (intervalo == null) emptyMap() else loadStreamSources(request, true, intervalo.season, intervalo.number)
        } else {
            loadStreamSources(request, false, 0, 0)
        }

        val opcoes = mapa[activity.selectedLanguage] ?: emptyList()
        // Links for the selected language come first and distinct keeps each URL at its first
        // position, e.g. selected [b] plus all [a, b] gives [b, a, b] and then [b, a].
        val opcoesAtualizadas = opcoes + mapa.values.flatten()
        val links = opcoesAtualizadas.distinct()
        val existentes = activity.audioTracks.map { it.url }.toSet()
        val novos = links.filter { it !in existentes }

        if (novos.isNotEmpty()) {
            val tamanhoAntigo = activity.audioTracks.size
            activity.audioTracks = activity.audioTracks + novos.map { AudioTrack(activity.selectedLanguage, it, activity.selectedLanguage) }
            // The old size is the index of the first appended track, e.g. with 3 existing tracks
            // index 3 is selected.
            activity.selectedTrackIndex = tamanhoAntigo

            val fonte = activity.botoes.findViewWithTag<TextView>("fonte")
            if (fonte != null) {
                // The label shows the one-based track number.
                fonte.text = activity.getString(2131820860, activity.selectedTrackIndex + 1)
                // The icon is 1.15 times the text size, with padding at 45% of that, e.g. 40px
                // text gives a 46px icon and 20px padding.
                val tamanho = (fonte.textSize * 1.15f).toInt()
                val contexto = fonte.context
                val cores = fonte.textColors
                val icone = androidx.appcompat.content.res.AppCompatResources.getDrawable(contexto, 2131230974)?.mutate()
                icone?.let {
                    it.setBounds(0, 0, tamanho, tamanho)
                    if (cores != null) it.setTintList(cores)
                }
                icone?.setBounds(0, 0, tamanho, tamanho)
                fonte.setCompoundDrawablesRelative(icone, null, null, null)
                fonte.compoundDrawablePadding = (tamanho * 0.45f).toInt()
            }

            val visivel = activity.aviso.visibility == View.VISIBLE
            // Whether the notice view is showing is passed on to carregarOpcao.
            activity.carregarOpcao(playlistId, visivel)
        } else {
            activity.avisarSemOpcoes()
        }
    }
}
