package unnamed;

import java.util.regex.Pattern;

/** A compiled regular expression (kotlin.text.Regex look-alike). */
public final class EventLogger {
    public final Pattern pattern;

    public EventLogger(String regex) {
        // Compiled once here; an invalid pattern throws PatternSyntaxException from this
        // constructor.
        this.pattern = Pattern.compile(regex);
    }
}
