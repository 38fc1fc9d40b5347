package unnamed

import android.content.Context
import android.content.Intent
import br.com.Zenlara.tv.FichaActivity
import br.com.Zenlara.tv.PlayerActivity
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/** A film's playable versions: version key ("dub", "leg") to its sources (name to link), in order. */
class FichaDetails(val versions: Map<String, Map<String, String>>)

/** One season of a series: its number and, per version key, its episodes (Episode: season, episode, sources). */
class FichaSeason(val number: Int, val versions: Map<String, List<Episode>>)

/** A title's playable content: the film's versions, or the series' seasons; marks holds the skip marks by "season|episode" ("" for the film). */
class Ficha(val title: String, val tmdbId: Int, val details: FichaDetails?, val seasons: List<FichaSeason>,
            val marks: Map<String, List<SegmentMark>> = emptyMap()) {
    /**
     * Series means at least one season was parsed. A "temporadas" whose entries all lack "versoes"
     * gives no seasons, so the title counts as a film.
     */
    fun isSeries(): Boolean = seasons.isNotEmpty()

    /** The season numbers, ascending, each once. */
    fun seasonNumbers(): List<Int> = seasons.map { it.number }.distinct().sorted()

    /** What plays for version (falling back to the first version there is): a film's sources or a season's episodes. */
    fun entry(version: String, season: Int): StreamEntry {
        if (!isSeries()) {
            val versions = details?.versions.orEmpty()
            // Asked version, else the first version in parse order, else no sources. The entry is
            // built even then.
            val sources = versions[version] ?: versions.values.firstOrNull() ?: emptyMap()
            return StreamEntry("f|$title", tmdbId, false, title, TrackInfo(title, sources), emptyList<Episode>())
        }
        // The first season with that number wins; later ones with the same number are not read.
        val versions = seasons.firstOrNull { it.number == season }?.versions.orEmpty()
        val episodes = versions[version] ?: versions.values.firstOrNull() ?: emptyList()
        return StreamEntry("s|$title", tmdbId, true, title, null, episodes)
    }

    /** The film's (episode null) or an episode's sources by version key, each version's links in order. */
    fun sourcesByVersion(episode: Episode?): Map<String, List<String>> {
        // Each version gives the first episode with that number in the matching seasons. Versions
        // without it are left out; when seasons share a number, a later one's version replaces an
        // earlier one's.
        val byVersion: Map<String, Map<*, *>> = if (episode == null) details?.versions.orEmpty()
        else seasons.filter { it.number == episode.season }.flatMap { it.versions.entries }.mapNotNull { (version, episodes) ->
            episodes.firstOrNull { it.number == episode.number }?.let { version to it.tracks }
        }.toMap()
        // Links become strings in an ArrayList, so the result can go into an intent.
        return byVersion.mapValues { (_, sources) -> ArrayList(sources.values.map { it.toString() }) }
    }

    /**
     * What the player needs beside the queue of entry (FichaActivity.playStream, PlayerLauncher): each entry's
     * season, episode (0 for a film) and sources by version, its skip marks, and the version chosen.
     */
    fun putPlayerExtras(intent: Intent, entry: StreamEntry, version: String) {
        // A film is one null item, so each list below has one element and carries season 0,
        // episode 0.
        val items = if (entry.series) entry.episodes.map { it as Episode } else listOf(null)
        // Both lists line up with the queue: index i belongs to entry.episodes[i]. Marks come from
        // "season|episode", or "" for the film; none gives an empty list.
        intent.putExtra(PlayerActivity.EXTRA_SOURCES, ArrayList(items.map { Episode(it?.season ?: 0, it?.number ?: 0, sourcesByVersion(it)) }))
            .putExtra(PlayerActivity.EXTRA_MARKS, ArrayList(items.map { ArrayList(marks[it?.let { "${it.season}|${it.number}" } ?: ""].orEmpty()) }))
            .putExtra(PlayerActivity.EXTRA_VERSION, version)
    }
}

/**
 * Loads a title's ficha from the list host: the JSON file fichas/<title>.json next to the
 * catalogue list (CollectionUtils.moviesUrl), or the title's own collection link when it has one:
 * {"versoes": {"dub": {"Fonte 1": "url", …}, …}} for a film, or
 * {"temporadas": [{"numero": 1, "versoes": {"dub": [{"episodio": 1, "fontes": {"Fonte 1": "url"}}, …]}}, …]} for a series.
 * Skip marks stand beside a film's "versoes" or an episode's "fontes": "marcas": [{"tipo": "abertura", "inicio": 0,
 * "fim": 40}, …], in seconds, tipo a SegmentType (abertura, resumo, creditos, previa), no "fim" running to the end.
 */
object FichaRepository {

    suspend fun load(context: Context, alvo: ChoiceOption): Ficha? = withContext(Dispatchers.IO) {
        val json = ContentRepository.fetchJson(fichaUrl(alvo) ?: return@withContext null)
            ?: return@withContext null
        parse(alvo, json)
    }

    /** The season last shown on the screen, when the ficha has it. */
    fun selectedSeason(activity: FichaActivity, ficha: Ficha): FichaSeason? =
        ficha.seasons.firstOrNull { it.number == activity.selectedSeason }

    private fun fichaUrl(alvo: ChoiceOption): String? {
        // A full link in collection is used as is, without the catalogue folder.
        if (alvo.collection.startsWith("http://") || alvo.collection.startsWith("https://")) return alvo.collection
        // No catalogue list known yet means no ficha: load returns null.
        val base = CollectionUtils.moviesUrl ?: return null
        // Everything up to the last '/': "a/b/list.json" gives "a/b/". A base without '/' gives
        // "".
        val folder = base.substring(0, base.lastIndexOf('/') + 1)
        // URLEncoder writes spaces as '+', which in a path stays a plus, so they become %20: "Dark
        // Matter" gives "Dark%20Matter.json".
        return folder + "fichas/" + URLEncoder.encode(alvo.title, "UTF-8").replace("+", "%20") + ".json"
    }

    private fun sources(json: JSONObject?): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        // Missing or blank links are dropped; names keep the order keys() yields.
        json?.keys()?.forEach { name -> json.optString(name).takeIf { it.isNotBlank() }?.let { result[name] = it } }
        return result
    }

    /**
     * A missing "marcas" gives an empty list.
     */
    private fun segmentMarks(list: JSONArray?): List<SegmentMark> = (0 until (list?.length() ?: 0)).mapNotNull { i ->
        val mark = list!!.optJSONObject(i) ?: return@mapNotNull null
        // tipo matches a SegmentType name in any case; unknown types are skipped.
        val type = SegmentType.values().firstOrNull { it.name.equals(mark.optString("tipo"), true) } ?: return@mapNotNull null
        // Seconds to milliseconds, truncated: 40.5 gives 40500. A missing "inicio" is 0, and a
        // missing "fim" gives null.
        SegmentMark(type, (mark.optDouble("inicio", 0.0) * 1000).toLong(), if (mark.has("fim")) (mark.optDouble("fim") * 1000).toLong() else null)
    }

    private fun parse(alvo: ChoiceOption, json: JSONObject): Ficha {
        val seasons = ArrayList<FichaSeason>()
        val marks = HashMap<String, List<SegmentMark>>()
        // The film's marks always sit under "", possibly empty, even for a series.
        marks[""] = segmentMarks(json.optJSONArray("marcas"))
        val temporadas = json.optJSONArray("temporadas")
        if (temporadas != null) {
            for (i in 0 until temporadas.length()) {
                val temporada = temporadas.optJSONObject(i) ?: continue
                // A missing "numero" becomes season 0.
                val number = temporada.optInt("numero")
                // A season without "versoes" is skipped and never listed.
                val versoes = temporada.optJSONObject("versoes") ?: continue
                val versions = LinkedHashMap<String, List<Episode>>()
                versoes.keys().forEach { version ->
                    val list = versoes.optJSONArray(version) ?: return@forEach
                    versions[version] = (0 until list.length()).mapNotNull { j ->
                        list.optJSONObject(j)?.let { ep ->
                            ep.optJSONArray("marcas")?.let { marks.putIfAbsent("$number|${ep.optInt("episodio")}", segmentMarks(it)) }
                            Episode(number, ep.optInt("episodio"), sources(ep.optJSONObject("fontes")))
                        }
                    }.sortedBy { it.number }
                }
                seasons.add(FichaSeason(number, versions))
            }
        }
        // Read even for a series, but entry ignores details once any season exists.
        val versoes = json.optJSONObject("versoes")
        val details = versoes?.let { v ->
            FichaDetails(LinkedHashMap<String, Map<String, String>>().also { map ->
                v.keys().forEach { version -> map[version] = sources(v.optJSONObject(version)) }
            })
        }
        // Title and tmdbId come from the option, not from the JSON.
        return Ficha(alvo.title, alvo.tmdbId, details, seasons, marks)
    }
}
