package unnamed

import kotlinx.coroutines.sync.Semaphore
import java.util.Calendar
import java.util.TimeZone

/**
 * The guiadetv.com channel page (https://www.guiadetv.com/canal/<slug>) and its parser. Each programme is a block
 * whose data-dt attribute gives its start with the UTC offset, followed by a link to the programme's page holding
 * its title:
 * ```
 * <div class="row" data-dt="2026-12-14 20:30:00-03:00">
 *   <div class="col-2">20:30</div><div class="col-10"><a href="/programa/jornal-nacional">Jornal Nacional</a></div>
 * </div>
 * ```
 */
object GuideScraper {
    /** How many guiadetv.com pages are fetched at once across all callers (ChannelFetcher). */
    val semaphore = Semaphore(4)

    /**
     * A quality or codec tag at the end of a channel name as the lists write it ("Globo HD", "SporTV FHD",
     * "HBO 4K", "ESPN [H265]"): removed before the name is looked up in ChannelSlugs.
     */
    val channelSuffix = Regex("""(?:[\s\-|]*[\[(]?\b(?:FHD|FULL HD|UHD|HD|SD|4K|H\.?265|HEVC)\b[\])]?)+\s*$""", RegexOption.IGNORE_CASE)

    /**
     * Groups 1 to 3 hold the date, 4 and 5 the hour and minute, and 6 the optional seconds. Groups
     * 7 to 9 hold the offset sign, hours and minutes; with Z, group 7 is empty.
     */
    private val START = Regex("""data-dt=["'](\d{4})-(\d{2})-(\d{2})[ T](\d{2}):(\d{2})(?::(\d{2}))?(?:([+-])(\d{2}):?(\d{2})|Z)?["']""")
    private val LINK = Regex("""<a\b[^>]*href=["'][^"']*programa/[^"']*["'][^>]*>(.*?)</a>""", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))

    /**
     * The programmes of a page, in page order: start from data-dt (a start without an offset is taken as Brasília
     * time), title from the first programme link after it. Each ends when the next begins, so the last one is left
     * out, as is one without a title (see ProgramGuide.endAtNext).
     */
    fun parsePrograms(html: String): List<ProgramEntry> {
        val marks = START.findAll(html).toList()
        val starts = marks.mapIndexed { i, mark ->
            val g = mark.groupValues
            val zone = if (g[7].isEmpty()) {
                // Without offset groups, a Z means UTC and no zone at all means ProgramGuide.ZONE.
                if (mark.value.contains('Z')) TimeZone.getTimeZone("UTC") else ProgramGuide.ZONE
            } else {
                // For example, the offset -03:00 builds the zone id GMT-03:00.
                TimeZone.getTimeZone("GMT${g[7]}${g[8]}:${g[9]}")
            }
            val start = Calendar.getInstance(zone).apply {
                // clear() removes the current time's milliseconds, which set() would otherwise
                // keep.
                clear()
                set(g[1].toInt(), g[2].toInt() - 1, g[3].toInt(), g[4].toInt(), g[5].toInt(), g[6].toIntOrNull() ?: 0)
            }.timeInMillis
            // A block's body ends at the next data-dt mark, so a title is never taken from the
            // following programme; the last body runs to the end of the page.
            val body = html.substring(mark.range.last + 1, if (i + 1 < marks.size) marks[i + 1].range.first else html.length)
            // With no link the title is empty, and endAtNext drops that programme.
            val title = LINK.find(body)?.let { WebUtils.htmlText(it.groupValues[1]) } ?: ""
            Triple(start, title, null as String?)
        }
        return ProgramGuide.endAtNext(starts)
    }
}
