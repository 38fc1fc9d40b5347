package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.Zenlara.tv.AtorActivity
import br.com.Zenlara.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Loads the actor's works in parallel and shows them in the list.
 */
suspend fun AtorActivity.updateAtorList(scope: CoroutineScope, statusText: TextView, actorRecycler: RecyclerView, atorId: Int) {
    val phase1 = scope.async { refreshPage(atorId) }
    val phase0 = scope.async { batchLoad(this@updateAtorList, atorId) }
    scope.launch { loadDetail(phase1, this@updateAtorList) }
    // Only the works list is awaited; the page refresh and detail load keep running in the scope.
    val result = phase0.await()
    // The activity may close while loading, so views are touched only while it is still alive.
    if (!isFinishing && !isDestroyed) {
        findViewById<TextView>(R.id.actorTitolo).text =
            resources.getQuantityString(R.plurals.mais_trabalhos, result.size, result.size)
        if (result.isEmpty()) {
            // An empty result keeps the status text visible with the "nothing found" and "tap to
            // go back" messages.
            statusText.text = getString(R.string.text_infelizmente_nenhum_conteudo_encontrado) + "\n" + getString(R.string.text_toque_para_voltar)
        } else {
            statusText.visibility = View.GONE
            actorAdapter.items = result
            actorAdapter.notifyDataSetChanged()
            // Posting defers the task until the list has laid out the new items.
            actorRecycler.post(TaskDispatcher(actorRecycler, 2))
        }
    }
}
