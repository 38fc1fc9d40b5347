/*
 * Builds the grid entries for the grade activity and refreshes guide data under a shared lock. The
 * activity's tipo picks the source: typed catalogs filtered by cached metadata, letter-indexed
 * extras, movies or series from the full catalog, or saved items for any other value.
 */
package unnamed

import android.content.Context
import br.com.Zenlara.tv.GradeActivity
import kotlinx.coroutines.sync.withLock

// LÓGICA: CARREGAMENTO DE GRADE
class GradeLoader {
    suspend fun load(context: Context, listener: () -> Unit) {
        // carregamentos concorrentes são serializados pelo mutex
        GuideRepository.mutex.withLock { GuideRepository.refresh(context, listener) }
    }
    /**
     * Each named branch returns early, so only the fallback branch fills grades.
     */
    suspend fun loadGrades(activity: GradeActivity): List<GridEntry> {
        val tipo = activity.tipo
        val grades = mutableListOf<GridEntry>()
        when (tipo) {
            "animes", "doramas" -> {
                // Items with no cached metadata entry are dropped.
                val items = Catalog.loadByType(activity, activity.tipo).filter { MetadataCache.find(it.name, true) != null }
                // A non-numeric number such as "12a" becomes 0.
                return items.map { item -> GridEntry(ChoiceOption(item.name, true, "", item.details, activity.tipo, item.number.toIntOrNull() ?: 0), Catalog.imageFor(item.name), GradeActivity.statusFor(item.name, item.details)) }
            }
            "extras" -> {
                // Builds 27 buckets, "#" then A to Z, queried one after another so entries come
                // out grouped by letter.
                val chars = (listOf("#") + ('A'..'Z')).map { it.toString() }
                val allItems = mutableListOf<GridEntry>()
                for (char in chars) {
                    Catalog.loadByLetter(activity, char).forEach { entry ->
                        val item = entry.name
                        // Extras are never marked as series and carry their letter as category.
                        val d = ChoiceOption(item, false, char, "", "", 0)
                        val grade = Catalog.imageFor(item)
                        allItems.add(GridEntry(d, grade, GradeActivity.statusFor(item, "")))
                    }
                }
                return allItems
            }
            "filmes", "series" -> {
                val items = Catalog.loadAll(activity)
                return filterAndMap(activity, items)
            }
            else -> {
                for (i in SavedItems.load(activity).toList()) {
                    grades.add(GridEntry(ChoiceOption(i.name, i.series, i.category, i.details, "", 0), Catalog.imageFor(i.name), GradeActivity.statusFor(i.name, i.details)))
                }
            }
        }
        return grades
    }
    /**
     * For "series" only series entries survive and for "filmes" only non-series ones, and each
     * also needs cached metadata; the catalog result's own image is reused.
     */
    private suspend fun filterAndMap(activity: GradeActivity, items: Iterable<CatalogResult>): List<GridEntry> {
        return items.filter {
            it.entry.series == (activity.tipo == "series") && MetadataCache.find(it.entry.name, it.entry.series) != null
        }.map { q -> GridEntry(ChoiceOption(q.entry.name, q.entry.series, q.entry.category, q.entry.details, "", 0), q.image, GradeActivity.statusFor(q.entry.name, q.entry.details)) }
    }
}
