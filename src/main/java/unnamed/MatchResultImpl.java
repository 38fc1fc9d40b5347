/*
 * Wraps one regex match of a Matcher over an input sequence. It exposes the match's groups, which
 * are built once and cached, its half-open range and the next match. Each next match is searched
 * with a fresh Matcher on the same pattern, so this result's matcher state is never disturbed.
 */
package unnamed;

import java.util.List;
import java.util.regex.Matcher;

public final class MatchResultImpl {
    public final Matcher matcher;
    public MatchGroups cachedMatches;
    public final CharSequence input;
    public final MatchGroupCollection namedGroups;

    public MatchResultImpl(Matcher matcher, CharSequence charSequence) {
        charSequence.getClass();
        this.matcher = matcher;
        this.input = charSequence;
        this.namedGroups = new MatchGroupCollection(this);
    }

    public final List getMatches() {
        MatchGroups groups = this.cachedMatches;
        if (groups == null) {
            groups = new MatchGroups(this);
            this.cachedMatches = groups;
        }
        return groups;
    }

    public final IntRange getRange() {
        Matcher matcher = this.matcher;
        // The range is exclusive at the end: start 2 and end 5 give the indices 2 to 4.
        return RangesKt.until(matcher.start(), matcher.end());
    }

    public final MatchResultImpl nextMatch() {
        Matcher matcher = this.matcher;
        int iEnd2 = matcher.end();
        // An empty match advances by one so the search cannot get stuck.
        if (matcher.end() == matcher.start()) {
            iEnd2++;
        }
        CharSequence charSequence = this.input;
        // For example, an empty match at index 3 resumes the search at 4. A start past the input
        // length means no further match, so null is returned.
        if (iEnd2 > charSequence.length()) {
            return null;
        }
        Matcher matcherMatcher = matcher.pattern().matcher(charSequence);
        matcherMatcher.getClass();
        return MatcherUtils.findNext(matcherMatcher, iEnd2, charSequence);
    }
}
