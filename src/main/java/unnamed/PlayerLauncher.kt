package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import br.com.Zenlara.tv.PlayerActivity
import br.com.Zenlara.tv.R

/** Starts the player on a catalogue title: its ficha's sources in the chosen version, from an episode on. */
object PlayerLauncher {

    /**
     * Loads the target's ficha and plays it in the version of pref "versao": a film, or the given
     * season from the given episode (the first when that one is not listed). Shows a toast when
     * the title has nothing to play.
     */
    suspend fun start(context: Context, target: ContentTarget, season: Int, episode: Int, imageUrl: String?, timestamp: Long?) {
        // An empty collection makes the ficha be looked up by title next to the catalogue list.
        // tmdbId 0 goes on into the ficha.
        val option = ChoiceOption(target.title, target.isSeries, target.letter, "", "", 0)
        val ficha = FichaRepository.load(context, option)
        // Null when no catalogue list is known or the fetch failed.
        if (ficha == null) {
            Toast.makeText(context, context.getString(R.string.something_wrong_happend), Toast.LENGTH_LONG).show()
            return
        }
        // Without prefs the dub version is used; a version the ficha lacks falls back to its first
        // one.
        val version = AppState.prefs?.getString("versao", "dub") ?: "dub"
        // Season 0 or less on a series picks the lowest season. first() cannot fail, as a series
        // has at least one season.
        val entry = ficha.entry(version, if (ficha.isSeries() && season <= 0) ficha.seasonNumbers().first() else season)
        // An episode not listed gives -1, raised to 0: play starts at the first episode.
        val index = if (entry.series) entry.episodes.indexOfFirst { (it as Episode).number == episode }.coerceAtLeast(0) else 0
        val titles = ArrayList<String>()
        val urls = ArrayList<String?>()
        val keys = ArrayList<String>()
        if (entry.series) {
            for (item in entry.episodes) {
                val e = item as Episode
                // Season 1 episode 3 of "Name" reads "Name - T1E3".
                titles.add(entry.title + " - T" + e.season + "E" + e.number)
                // Only the first source plays, or null when the episode has none.
                urls.add(e.tracks.values.firstOrNull()?.toString())
                keys.add(entry.streamKey(e))
            }
        } else {
            titles.add(entry.title)
            urls.add(entry.tracks?.sources?.values?.firstOrNull()?.toString())
            keys.add(entry.streamKey(null))
        }
        val intent = Intent(context, PlayerActivity::class.java)
            .putExtra(PlayerActivity.EXTRA_TITLES, titles.toTypedArray())
            .putExtra(PlayerActivity.EXTRA_URLS, urls.toTypedArray())
            .putExtra(PlayerActivity.EXTRA_KEYS, keys.toTypedArray())
            .putExtra(PlayerActivity.EXTRA_INDEX, index)
            .putExtra(PlayerActivity.EXTRA_GROUP, entry.title)
            .putExtra(PlayerActivity.EXTRA_ID, entry.id)
            .putExtra("alvo.tmdb", entry.streamId).putExtra("alvo.serie", entry.series)
        // Adds the per-item sources and marks, lined up with the titles above.
        ficha.putPlayerExtras(intent, entry, version)
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
