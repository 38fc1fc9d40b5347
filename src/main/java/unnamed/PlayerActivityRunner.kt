/*
 * Adds a suspending entry point that runs the activity's loadContent.
 */
package unnamed

import br.com.Zenlara.tv.PlayerActivity

suspend fun PlayerActivity.runPlayerActivity() = loadContent()
