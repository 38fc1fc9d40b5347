package unnamed

import okhttp3.Request
import java.io.IOException
import java.text.Normalizer
import java.util.Locale

/** The web helpers of the guide (EPG) scrapers: the page download and the forms names and texts are compared in. */
object WebUtils {
    private const val USER_AGENT =
        "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/18.0 Safari/605.1.15"

    /**
     * Blocking: GETs url on the app's shared OkHttp client with a browser User-Agent and returns the body as text;
     * an IOException for a status outside 2xx or a missing body.
     */
    fun fetch(url: String): String {
        val request = Request.Builder().url(url).header("User-Agent", USER_AGENT).build()
        // use closes the response on every path, the throws below included.
        HttpClients.shared().newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            // string() reads the whole body into memory, decoding by the response charset, which
            // is UTF-8 when none is given.
            return response.body?.string() ?: throw IOException("no body for $url")
        }
    }

    /**
     * The form channel names are looked up in (the keys of ChannelSlugs): lower case, accents removed, every run of
     * characters other than letters and digits made one space, trimmed ("Rede Globo-SP" gives "rede globo sp"), as
     * StartupHelper.normalize and MainActivity.normalizeText match titles.
     */
    fun normalize(text: String): String =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace(MARKS, "").lowercase(Locale.ROOT).replace(SEPARATORS, " ").trim()

    /**
     * NFD splits "é" into "e" plus a combining mark, which this removes, so "São" ends up "sao".
     */
    private val MARKS = Regex("\\p{M}+")
    /**
     * Any run of characters other than letters and digits, in any script, becomes one space.
     */
    private val SEPARATORS = Regex("[^\\p{L}\\p{N}]+")

    /**
     * Decimal, hex and named references. One without its closing ";" is left as written.
     */
    private val ENTITY = Regex("&(#[0-9]+|#[xX][0-9a-fA-F]+|[a-zA-Z]+);")
    /**
     * Only these names decode; others such as "&copy;" stay as written. nbsp becomes a plain
     * space.
     */
    private val NAMED = mapOf(
        "amp" to "&", "lt" to "<", "gt" to ">", "quot" to "\"", "apos" to "'", "nbsp" to " ",
        "aacute" to "á", "agrave" to "à", "acirc" to "â", "atilde" to "ã", "eacute" to "é", "ecirc" to "ê",
        "iacute" to "í", "oacute" to "ó", "ocirc" to "ô", "otilde" to "õ", "uacute" to "ú", "ccedil" to "ç",
        "Aacute" to "Á", "Eacute" to "É", "Iacute" to "Í", "Oacute" to "Ó", "Uacute" to "Ú", "Ccedil" to "Ç",
        "ndash" to "–", "mdash" to "—",
    )

    /**
     * A page's text as shown: tags removed, character references (&amp;amp;, &amp;#233;, &amp;#xE9;) and the
     * common named entities decoded, runs of blanks made one space, trimmed. Unknown entities stay as written.
     */
    fun htmlText(html: String): String {
        // Tags are stripped first, so an encoded "&lt;b&gt;" is decoded afterwards and stays in
        // the text as "<b>".
        val plain = html.replace(Regex("<[^>]*>"), "")
        val decoded = ENTITY.replace(plain) { m ->
            val ref = m.groupValues[1]
            when {
                // Hex is tested before decimal because "#x41" also starts with "#". "&#x41;" gives
                // "A". Overflow or an invalid code point keeps the reference.
                ref.startsWith("#x") || ref.startsWith("#X") -> ref.substring(2).toIntOrNull(16)?.takeIf { Character.isValidCodePoint(it) }?.let { String(Character.toChars(it)) }
                // "&#233;" gives "é". A number beyond Int range keeps the reference as written.
                ref.startsWith("#") -> ref.substring(1).toIntOrNull()?.takeIf { Character.isValidCodePoint(it) }?.let { String(Character.toChars(it)) }
                else -> NAMED[ref]
            } ?: m.value
        }
        // Java's \s matches ASCII whitespace only. A raw U+00A0 in the page stays, while "&nbsp;"
        // was turned into a plain space above.
        return decoded.replace(Regex("\\s+"), " ").trim()
    }
}
