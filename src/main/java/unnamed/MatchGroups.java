package unnamed;

import java.util.AbstractList;

/**
 * Kotlin MatchResult.groupValues look-alike: the match's group texts by index, group 0 being the whole match
 * and an unmatched group giving "".
 */
public final class MatchGroups extends AbstractList<String> {
    public final MatchResultImpl match;

    public MatchGroups(MatchResultImpl match) {
        this.match = match;
    }

    @Override
    public int size() {
        // Plus one for group 0, the whole match.
        return this.match.matcher.groupCount() + 1;
    }

    @Override
    public String get(int index) {
        // An index above groupCount throws IndexOutOfBoundsException from Matcher.group.
        String value = this.match.matcher.group(index);
        return value == null ? "" : value;
    }
}
