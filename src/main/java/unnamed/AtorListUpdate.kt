package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.Zenlara.tv.AtorActivity
import br.com.Zenlara.tv.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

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
        findViewById<TextView>(R.id.actorTitolo)?.text =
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

/**
 * The actor screen's job in the form AtorActivity launches it (the trailing continuation of the
 * compiled-lambda form is unused): runs updateAtorList in the job's scope.
 */
class AtorListUpdate(
    private val activity: AtorActivity,
    private val statusText: TextView,
    private val recycler: RecyclerView,
    private val atorId: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        activity.updateAtorList(scope, statusText, recycler, atorId)
}

/** The person's TMDB details (TmdbFetcher kind 0, cached), or null when they cannot be fetched. */
private suspend fun refreshPage(atorId: Int): PersonDetails? = withContext(Dispatchers.IO) {
    @Suppress("UNCHECKED_CAST")
    val fetch = TmdbFetcher(atorId, null, 0) as suspend (CoroutineScope) -> Any?
    fetch(this) as PersonDetails?
}

/** The person's works that the catalogue holds (PersonCreditsLoader), read off the main thread. */
private suspend fun batchLoad(activity: AtorActivity, atorId: Int): List<Credit> =
    withContext(Dispatchers.IO) { PersonCreditsLoader(atorId, activity).load() }

/**
 * Fills in from the details what the screen was opened without: the name when none came in the
 * intent, and the photo when no photo url did.
 */
private suspend fun loadDetail(details: Deferred<PersonDetails?>, activity: AtorActivity) {
    val person = details.await() ?: return
    if (activity.isFinishing || activity.isDestroyed) return
    val nameView = activity.findViewById<TextView>(2131361867)
    if (nameView != null && nameView.text.isNullOrEmpty() && person.name.isNotEmpty()) {
        nameView.text = person.name
        activity.findViewById<TextView>(2131361866)?.text = person.name.take(1).uppercase()
    }
    val photo = person.imageUrl
    if (photo != null && activity.intent.getStringExtra("ator.foto") == null) {
        activity.loadPhoto(photo)
    }
}
