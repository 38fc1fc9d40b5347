package unnamed

import androidx.lifecycle.lifecycleScope
import br.com.Zenlara.tv.PlayerActivity
import kotlinx.coroutines.launch

/**
 * The end screen's recommendation click (PlayerActivity.openTitle): the title is started the way
 * every other screen starts a title, through PlayerLauncher, from its first episode.
 */
fun openTitle(activity: PlayerActivity, target: ContentTarget) {
    // The start is launched in the activity's lifecycle scope, so it is tied to the activity's
    // lifetime.
    activity.lifecycleScope.launch {
        PlayerLauncher.start(activity, target, 0, 0, "", null)
    }
}
