package unnamed

import kotlinx.coroutines.sync.Mutex
import java.util.Calendar
import java.util.TimeZone

/**
 * The meuguia.tv channel page (https://meuguia.tv/programacao/canal/<slug>) and its parser. The page lists the
 * programmes in time order under one header per day, times in Brasília time (America/Sao_Paulo):
 * ```
 * <li class="subheader devicepadding">Segunda-feira, 14/12</li>
 * <li><a href="/programacao/…" title="…"><div class='lileft time'>20:30</div>
 *   <div class="licontent"><h2>Jornal Nacional</h2><h3>Telejornal</h3></div></a></li>
 * ```
 */
object ProgramGuide {
    /** Serialises the meuguia.tv page requests of every caller (ChannelProgramLoader): one page at a time. */
    val mutex = Mutex()

    /**
     * Page times are Brasília time, so midnights and day steps must be computed in this zone, not
     * the device's; otherwise every start moves by the offset between them.
     */
    val ZONE: TimeZone = TimeZone.getTimeZone("America/Sao_Paulo")

    /**
     * One pattern for day headers and times, so findAll yields both in page order; a header fills
     * groups 1 and 2, a time fills groups 3 and 4.
     */
    private val MARK = Regex(
        """<li class=["']subheader[^"']*["']>[^<]*?(\d{1,2})/(\d{1,2})[^<]*</li>|<div class=["']lileft time["']>\s*(\d{1,2}):(\d{2})\s*</div>""",
        RegexOption.IGNORE_CASE
    )
    private val H2 = Regex("""<h2[^>]*>(.*?)</h2>""", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))
    private val H3 = Regex("""<h3[^>]*>(.*?)</h3>""", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))

    /**
     * The programmes of a page, in page order: the title is the &lt;h2&gt; after the time, the subtitle the
     * &lt;h3&gt; (genre or episode; null when missing or blank). A day header "dd/MM" dates the programmes under
     * it (the year that puts the day nearest to now); programmes before any header are dated today, and a time
     * earlier than the one before it under the same header has passed midnight. Each programme ends when the
     * next begins, so the last one, whose end the page does not give, is left out, as is one without a title.
     */
    fun parse(html: String, now: Long = System.currentTimeMillis()): List<ProgramEntry> {
        // Starts at today's midnight, which dates any programmes listed before the first header.
        val day = Calendar.getInstance(ZONE).apply { timeInMillis = now; startOfDay() }
        val marks = MARK.findAll(html).toList()
        val starts = ArrayList<Triple<Long, String, String?>>()
        var lastMinute = -1
        for ((i, mark) in marks.withIndex()) {
            val g = mark.groupValues
            if (g[1].isNotEmpty()) {
                // Handles the year boundary: a "02/01" header read on 31 December lands in next
                // January.
                day.timeInMillis = nearestDate(g[1].toInt(), g[2].toInt(), now)
                // Reset so the first time under a new header never counts as passing midnight.
                lastMinute = -1
                continue
            }
            val minute = g[3].toInt() * 60 + g[4].toInt()
            // For example, 23:30 then 00:15 under one header puts the second on the next day, and
            // every later time there too.
            if (lastMinute >= 0 && minute < lastMinute) day.add(Calendar.DAY_OF_MONTH, 1)
            lastMinute = minute
            // The body runs only to the next mark, so h2 and h3 are taken from this programme
            // alone; the last mark runs to the end of the page.
            val body = html.substring(mark.range.last + 1, if (i + 1 < marks.size) marks[i + 1].range.first else html.length)
            val title = H2.find(body)?.let { WebUtils.htmlText(it.groupValues[1]) } ?: ""
            val subtitle = H3.find(body)?.let { WebUtils.htmlText(it.groupValues[1]) }?.takeIf { it.isNotBlank() }
            // A clone keeps day at midnight, so later marks still count from the date alone.
            val start = (day.clone() as Calendar).apply {
                set(Calendar.HOUR_OF_DAY, minute / 60)
                set(Calendar.MINUTE, minute % 60)
            }.timeInMillis
            starts.add(Triple(start, title, subtitle))
        }
        return endAtNext(starts)
    }

    /** Start, title and subtitle to ProgramEntry, each ending at the next start; untitled, last and empty spans left out. */
    fun endAtNext(starts: List<Triple<Long, String, String?>>): List<ProgramEntry> {
        val entries = ArrayList<ProgramEntry>()
        // The last start only serves as the previous end; an empty or one-element list gives no
        // entries.
        for (i in 0 until starts.size - 1) {
            val (start, title, subtitle) = starts[i]
            val end = starts[i + 1].first
            // end > start drops zero-length spans, such as two programmes listed at the same time.
            if (title.isNotEmpty() && end > start) entries.add(ProgramEntry(title, subtitle, start, end, null, 16))
        }
        return entries
    }

    private fun Calendar.startOfDay() {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /** Midnight (Brasília) of day/month in the year, of last, this and next, that lies nearest to now. */
    private fun nearestDate(dayOfMonth: Int, month: Int, now: Long): Long {
        val year = Calendar.getInstance(ZONE).apply { timeInMillis = now }.get(Calendar.YEAR)
        // Three candidate years: last, this and next.
        return (year - 1..year + 1).map { y ->
            Calendar.getInstance(ZONE).apply {
                // clear() zeroes the time fields, so the result is exactly midnight, not midnight
                // plus the current time of day.
                clear()
                set(y, month - 1, dayOfMonth)
            }.timeInMillis
        }.minByOrNull { Math.abs(it - now) }!!
    }
}
