package unnamed

import br.com.Zenlara.tv.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class MainActivityJob(private val activity: MainActivity) {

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
            ActivityHelper.prepare(activity) { activity.refreshChannelList() }
        }
    }

    suspend fun invokeThird(scope: CoroutineScope) {
        val z = withContext(Dispatchers.IO) {
            UrlFilter.load()
        }
        if (z) {
            activity.refreshChannelList()
        }
    }
}
