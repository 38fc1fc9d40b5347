/*
 * Runs MainActivity's background refresh jobs. Each job does its loading on the IO dispatcher,
 * then refreshes the channel list only if the load reports a change. The first job also updates
 * the banner details.
 */
package unnamed

import br.com.Zenlara.tv.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation

/**
 * MainActivity's background jobs. Java launches them as blocks, new MainActivityJob(activity,
 * null, (byte) kind): kind 0 runs invokeFirst, 1 invokeSecond, 2 invokeThird.
 */
class MainActivityJob(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    private var kind = 0

    constructor(activity: MainActivity, completion: Continuation<*>?, kind: Byte) : this(activity) {
        this.kind = kind.toInt()
    }

    /**
     * Any kind other than 0 or 1 falls through to invokeThird.
     */
    override suspend fun invoke(scope: CoroutineScope) = when (kind) {
        0 -> invokeFirst(scope)
        1 -> invokeSecond(scope)
        else -> invokeThird(scope)
    }

    suspend fun invokeFirst(scope: CoroutineScope) {
        val z = withContext(Dispatchers.IO) {
            ContentCheck.check(activity, false)
        }
        if (z) {
            activity.refreshChannelList()
            activity.updateBannerDetails()
        }
    }

    suspend fun invokeSecond(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            // The refresh is passed to prepareGuide as a callback, so prepareGuide decides whether
            // and when it runs.
            prepareGuide(activity) { activity.refreshChannelList() }
        }
    }

    suspend fun invokeThird(scope: CoroutineScope) {
        val z = withContext(Dispatchers.IO) {
            UrlFilter.load(activity)
        }
        if (z) {
            activity.refreshChannelList()
        }
    }
}
