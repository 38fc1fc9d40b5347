/*
 * Shared delimiter constants for line-feed and CRLF endings, plus a line-feed matcher.
 */
package unnamed;

public abstract class LineSeparators {
    public static final Delimiter newline = Delimiter.of("\n");
    public static final Delimiter crlfNewline = Delimiter.of("\r\n");
    public static final DelimiterMatcher newlineDelimiter = new DelimiterMatcher("\n");

}
