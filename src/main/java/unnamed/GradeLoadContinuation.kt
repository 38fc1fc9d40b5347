/*
 * Wraps a GradeActivity so its grade load can be awaited.
 */
package unnamed

import br.com.Zenlara.tv.GradeActivity

class GradeLoadContinuation(
    private val activity: GradeActivity,
    private val variant: Byte
) {
    suspend fun load() {
        activity.loadGrade()
    }
}
