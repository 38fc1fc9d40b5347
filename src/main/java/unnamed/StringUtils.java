package unnamed;

import java.util.List;
import kotlin.text.StringsKt;

/**
 * Kotlin StringsKt look-alike: the text statics the Java code calls, each handing on to kotlin.text.
 * StringMatcher, StringsUtils and TextSearch are the same statics under other names.
 * An int {@code mask} argument is Kotlin's $default bitmask over the value parameters (the receiver
 * not counted): bit i set means parameter i takes its default. Where the caller dropped a defaulted
 * argument (the 3-argument split, the 4-argument indexOf...), the mask must mark it as defaulted.
 */
public class StringUtils {

    protected StringUtils() {
    }

    /**
     * Throws unless every bit of bits is set in mask. For example, bits 6 with mask 2 fails
     * because bit 4 is missing.
     */
    private static void requireDefaulted(int mask, int bits, String function) {
        if ((mask & bits) != bits) {
            throw new IllegalArgumentException(function + ": mask " + mask + " leaves a dropped argument without its default");
        }
    }

    // Blank and empty

    /** Kotlin isBlank: empty or whitespace only. */
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /**
     * Same as isBlank, under the name other callers use.
     */
    public static boolean isBlankText(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** Kotlin isEmpty: length 0. */
    public static boolean isEmpty(CharSequence text) {
        // A null text throws NullPointerException instead of counting as empty.
        return text.length() == 0;
    }

    // Trim, take, lines

    /** Kotlin trim(): leading and trailing whitespace removed (callers take toString()). */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** Kotlin take(n), count first: the first n chars, or the whole string if shorter. */
    public static String take(int n, String text) {
        // A negative n throws IllegalArgumentException, because Kotlin take requires n >= 0.
        return StringsKt.take(text, n);
    }

    public static String firstChars(int n, String text) {
        return StringsKt.take(text, n);
    }

    public static String prefix(int n, String text) {
        return StringsKt.take(text, n);
    }

    public static String truncate(int n, String text) {
        return StringsKt.take(text, n);
    }

    /** Kotlin lines(): split at \r\n, \n and \r. */
    public static List<String> lines(CharSequence text) {
        return StringsKt.lines(text);
    }

    // Search

    /** Kotlin contains(other, ignoreCase). */
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean containsText(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** Kotlin indexOf(string, startIndex = 0, ignoreCase = false) with its $default mask. */
    public static int indexOf(CharSequence text, String string, int startIndex, boolean ignoreCase, int mask) {
        // Bit 2 is startIndex (parameter 1) and bit 4 is ignoreCase (parameter 2). A set bit
        // discards the value that was passed.
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        return StringsKt.indexOf(text, string, startIndex, ignoreCase);
    }

    /** Kotlin indexOf(char, startIndex = 0, ignoreCase = false); ignoreCase was dropped, so bit 2 must be set. */
    public static int indexOf(CharSequence text, char c, int startIndex, int mask) {
        // A mask without bit 4 is rejected, because no ignoreCase argument exists to use in its
        // place.
        requireDefaulted(mask, 4, "indexOf");
        if ((mask & 2) != 0) {
            startIndex = 0;
        }
        return StringsKt.indexOf(text, c, startIndex, false);
    }

    /** Kotlin lastIndexOf(string, startIndex = lastIndex, ignoreCase = false); both were dropped (mask 6). */
    public static int lastIndexOf(CharSequence text, String string, int mask) {
        requireDefaulted(mask, 6, "lastIndexOf");
        // The search starts at lastIndex (length - 1, e.g. 4 for "hello") and runs backwards,
        // case-sensitively.
        return StringsKt.lastIndexOf(text, string, StringsKt.getLastIndex(text), false);
    }

    /** Kotlin indexOfAny(chars, startIndex, ignoreCase). */
    public static int indexOfAny(CharSequence text, char[] chars, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOfAny(text, chars, startIndex, ignoreCase);
    }

    /** Kotlin CharSequence.regionMatches(thisOffset, other, otherOffset, length, ignoreCase). */
    public static boolean regionMatches(CharSequence text, int thisOffset, CharSequence other, int otherOffset,
            int length, boolean ignoreCase) {
        return StringsKt.regionMatches(text, thisOffset, other, otherOffset, length, ignoreCase);
    }

    /** Kotlin startsWith(prefix, startIndex, ignoreCase), start index first. */
    public static boolean regionMatches(int startIndex, String text, String prefix, boolean ignoreCase) {
        // The argument order differs from the other regionMatches: the start index comes first and
        // the text second.
        return StringsKt.startsWith(text, prefix, startIndex, ignoreCase);
    }

    /** Kotlin startsWith(prefix, ignoreCase). */
    public static boolean startsWith(CharSequence text, CharSequence prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** Kotlin endsWith(suffix, ignoreCase). */
    public static boolean endsWith(CharSequence text, CharSequence suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    /** Kotlin equals(other, ignoreCase = true). */
    public static boolean equalsIgnoreCase(String text, String other) {
        // Two nulls compare equal. A null against a string is false.
        return StringsKt.equals(text, other, true);
    }

    public static boolean matches(String text, String other) {
        return StringsKt.equals(text, other, true);
    }

    // Split and replace

    /** Kotlin split(delimiters, ignoreCase = false, limit = 0); both were dropped, so the mask is 6. */
    public static List<String> split(CharSequence text, String[] delimiters, int mask) {
        requireDefaulted(mask, 6, "split");
        // limit 0 means no limit, so every delimiter splits. Empty parts between adjacent
        // delimiters are kept.
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** Kotlin split(vararg chars) with its defaults (ignoreCase = false, limit = 0). */
    public static List<String> splitChars(CharSequence text, char[] delimiters) {
        // Case-sensitive, and with no limit on the number of parts.
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** Kotlin replace(oldValue, newValue, ignoreCase = false). */
    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    /** Kotlin replace(oldValue, newValue) with a one-char oldValue. */
    public static String replace(String text, char oldChar, String newValue) {
        // The char becomes a one-char string, and every occurrence is replaced case-sensitively.
        return StringsKt.replace(text, String.valueOf(oldChar), newValue, false);
    }
}
