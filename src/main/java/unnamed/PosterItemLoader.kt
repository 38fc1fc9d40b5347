/*
 * Resolves a title to a playable target and starts the player with it. Lookups run in order: the
 * exact title, then the title with the original title in parentheses (only when that is not
 * blank), then the first search result. The first non-null hit wins. As a suspend block, invoke
 * ignores the scope and runs load.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PosterItemLoader(private val context: Context, private val title: String, private val isTv: Boolean, private val originalTitle: String, private val indexLetter: String, private val season: Int?, private val episode: Int?, private val imageUrl: String?, private val timestamp: Long?) : suspend (CoroutineScope) -> Unit {
    /** The form MediaTask launches (the trailing continuation of the compiled-lambda form is unused). */
    constructor(context: Context, title: String, isTv: Boolean, originalTitle: String, indexLetter: String, season: Int?, episode: Int?, imageUrl: String?, timestamp: Long?, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
        this(context, title, isTv, originalTitle, indexLetter, season, episode, imageUrl, timestamp)

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        var alvo = RemoteSource.findByTitle(context, title, isTv)
        
        if (alvo == null && originalTitle.isNotBlank()) {
            alvo = RemoteSource.findByTitle(context, "$title ($originalTitle)", isTv)
        }
        
        if (alvo == null) {
            alvo = RemoteSource.search(context, title).firstOrNull()
        }
        
        // A found target keeps its own name, group flag and details. Otherwise the target is built
        // from the constructor's title, isTv flag and index letter.
        val tituloPlayer = alvo?.let { 
            ContentTarget(it.name, it.isGroup, it.details, originalTitle) 
        } ?: ContentTarget(
            title, 
            isTv, 
            // first letter of the title without leading articles, "#" when it is not A-Z
            indexLetter.ifBlank {
                // Prefixes are removed one after another and are case-sensitive, e.g. normalized
                // "O A Casa" loses "O " and then "A ", leaving "C". A text starting with a digit
                // gives "#".
                MediaHelper.normalize(title)
                    .trim()
                    .removePrefix("O ")
                    .removePrefix("A ")
                    .removePrefix("Os ")
                    .removePrefix("As ")
                    .removePrefix("The ")
                    .trim()
                    .firstOrNull()
                    ?.uppercaseChar()
                    ?.let { c -> if (c in 'A'..'Z') c.toString() else "#" } ?: "#"
            }, 
            originalTitle
        )
        
        // A missing season or episode is passed as 0.
        PlayerLauncher.start(context, tituloPlayer, season ?: 0, episode ?: 0, imageUrl, timestamp)
    }
}
