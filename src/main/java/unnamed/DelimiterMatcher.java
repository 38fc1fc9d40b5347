package unnamed;

/** Matches one separator text, given at construction (for example "\n"). */
public final class DelimiterMatcher {
    public final String delimiter;

    public DelimiterMatcher(String delimiter) {
        this.delimiter = delimiter;
    }

    @Override
    public String toString() {
        // Escapes CR and LF so that "\r\n" prints on one line as DelimiterMatcher(\r\n).
        return "DelimiterMatcher(" + delimiter.replace("\n", "\\n").replace("\r", "\\r") + ')';
    }
}
