package unnamed;

import kotlin.text.StringsKt;

/**
 * Kotlin String-to-number conversions: {@code toInt()} and {@code toIntOrNull()} on the real stdlib.
 */
public final class NumberParser {

    private NumberParser() {
    }

    /** Kotlin {@code String.toInt()}: the decimal value, or NumberFormatException. */
    public static int parse(String value) {
        // Plain Java parsing: a leading plus sign is accepted, but surrounding spaces are not.
        return Integer.parseInt(value);
    }

    /** Kotlin {@code String.toIntOrNull()}: the decimal value, or null when the text is not an int. */
    public static Integer toIntOrNull(String value) {
        // An out-of-range value such as "2147483648" gives null rather than overflowing.
        return StringsKt.toIntOrNull(value);
    }

    /** Same as {@link #toIntOrNull(String)}. */
    public static Integer parseIntOrNull(String value) {
        return StringsKt.toIntOrNull(value);
    }
}
