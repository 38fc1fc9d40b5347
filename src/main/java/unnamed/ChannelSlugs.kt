package unnamed

/**
 * Which guide page belongs to which live channel: the list host's guia.txt as the app holds it (GuideVersions.current,
 * downloaded by ContentLoader kind 2). Format: one channel a line, `channel name<TAB>slug`, the slug being the
 * channel's page name on the guide sites (meuguia.tv/programacao/canal/<slug>, www.guiadetv.com/canal/<slug>; for
 * the guiadetv.com fetch, ChannelFetcher, it may also be the full http(s) address of a page in that format); lines
 * without a tab or starting with '#' are skipped, and of two lines for one name the first counts.
 */
object ChannelSlugs {
    /** The slugs of one guia.txt: slugByName is keyed by the channel name in WebUtils.normalize form. */
    class Registry(val slugByName: Map<String, String>)

    private val EMPTY = Registry(emptyMap())
    private var parsedFrom: GuideVersion? = null
    private var parsed = EMPTY

    /** The registry of the guide file held now (rebuilt when GuideVersions.current changes); empty while none is. */
    val registry: Registry
        /**
         * Synchronized so parse and the two cached fields change together. The cache is keyed by
         * the identity of the GuideVersion, so a new version object is parsed again even when its
         * lines are equal.
         */
        @Synchronized get() {
            val version = GuideVersions.current ?: return EMPTY
            if (version !== parsedFrom) {
                parsed = parse(version.lines)
                parsedFrom = version
            }
            return parsed
        }

    private fun parse(lines: List<String>): Registry {
        val slugs = LinkedHashMap<String, String>()
        for (line in lines) {
            // Only '#' in the first column marks a comment; the line is not trimmed before this
            // check.
            if (line.startsWith("#")) continue
            val tab = line.indexOf('\t')
            if (tab < 0) continue
            val name = WebUtils.normalize(line.substring(0, tab))
            // The slug is everything after the first tab, trimmed, so any further tabs stay part
            // of it.
            val slug = line.substring(tab + 1).trim()
            // putIfAbsent keeps the first line, also when two spellings normalize to the same
            // name.
            if (name.isNotEmpty() && slug.isNotEmpty()) slugs.putIfAbsent(name, slug)
        }
        return Registry(slugs)
    }
}
