package unnamed;

import java.util.regex.Pattern;

/**
 * Kotlin RegexOption look-alike: a regex option with the java.util.regex.Pattern flag bits it stands for.
 */
public enum PatternFlags {
    /**
     * value is the Pattern flag bit; several options combine with bitwise OR.
     */
    IGNORE_CASE(Pattern.CASE_INSENSITIVE);

    public final int value;

    PatternFlags(int value) {
        this.value = value;
    }
}
