/*
 * Wraps a regular expression, or some other given object, and offers matching, finding and
 * replacing over strings. kind records which constructor built it: 0 for a given object, 1 for
 * none and 2 for a compiled Pattern. Every method but toString casts pattern to Pattern.
 */
package unnamed;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MediaType implements Serializable {
    public final byte kind;
    public Object pattern;

    public MediaType() {
        this.kind = 1;
    }

    public MediaType(String regex) {
        this.kind = 2;
        Pattern compiled = Pattern.compile(regex);
        this.pattern = compiled;
    }

    public MediaType(String regex, PatternFlags flags) {
        this.kind = 2;
        int value = flags.value;
        // In java.util.regex, CASE_INSENSITIVE alone folds only ASCII letters, so UNICODE_CASE is
        // added to fold case for all letters.
        if ((value & Pattern.CASE_INSENSITIVE) != 0) {
            value |= Pattern.UNICODE_CASE;
        }

        Pattern compiled = Pattern.compile(regex, value);
        this.pattern = compiled;
    }

    public MediaType(Object pattern) {
        this.kind = 0;
        this.pattern = pattern;
    }

    public static MatchSequence findAll(MediaType type, String input) {
        if (input.length() < 0) {
            throw new IndexOutOfBoundsException("Start index out of bounds: 0, input length: " + input.length());
        } else {
            // Builds a MatchSequence from a callback of kind 21 over type and input together with
            // MatchSequence.NEXT_MATCH; no matching runs in this method itself.
            CallbackTask2 mediaFinderCallback = new CallbackTask2(type, input, (byte) 21);
            kotlin.jvm.functions.Function1 callbackMode = MatchSequence.NEXT_MATCH;
            return new MatchSequence(mediaFinderCallback, callbackMode, (byte) 1);
        }
    }

    /**
     * Tries a match that must begin at start but may end anywhere. Transparent bounds let
     * lookbehind and word boundaries see the text before start, and non-anchoring bounds stop ^
     * from matching at start. Returns null when nothing matches there.
     */
    public MatchResultImpl matchAt(int start, String input) {
        Matcher matcher = ((Pattern) this.pattern).matcher(input).useAnchoringBounds(false).useTransparentBounds(true).region(start, input.length());
        return matcher.lookingAt() ? new MatchResultImpl(matcher, input) : null;
    }

    /**
     * True only when the entire input matches the pattern.
     */
    public boolean matches2(CharSequence input) {
        return ((Pattern) this.pattern).matcher(input).matches();
    }

    /**
     * Copies the text between matches and appends the callback's text for each match. A range's
     * last index is inclusive, so copying resumes at last + 1. E.g. pattern a+ on 'baab' with a
     * callback returning 'X' gives 'bXb'. With no match, the input itself is returned.
     */
    public String replace(String input, ResultCallback callback) {
        Matcher inputMatcher = ((Pattern) this.pattern).matcher(input);
        MatchResultImpl result = MatcherUtils.findFrom(inputMatcher, 0, input);
        if (result == null) {
            return input.toString();
        } else {
            int end = 0;
            int length = input.length();
            StringBuilder sb = new StringBuilder(length);

            do {
                sb.append(input, end, result.getRange().first);
                sb.append((CharSequence) callback.apply(result));
                end = result.getRange().last + 1;
                result = result.nextMatch();
            } while (end < length && result != null);

            if (end < length) {
                sb.append(input, end, length);
            }

            return sb.toString();
        }
    }

    /**
     * Uses Matcher.replaceAll, so $ and backslashes in replacement act as group references and
     * escapes.
     */
    public String replaceAll2(String input, String replacement) {
        String replaced = ((Pattern) this.pattern).matcher(input).replaceAll(replacement);
        return replaced;
    }

    /**
     * Kinds 0 and 1 print the stored object, which for kind 1 gives "null"; kind 2 prints the
     * regex source.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return String.valueOf(this.pattern);
            case 1:
                return String.valueOf(this.pattern);
            default:
                String text = ((Pattern) this.pattern).toString();
                return text;
        }
    }
}
