package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import kotlin.ranges.RangesKt;
import kotlin.text.MatchGroup;

/**
 * Kotlin MatchResult.groups look-alike: one MatchGroup (value and range) per group of the match, null for a
 * group that did not take part; groups can also be looked up by name.
 */
public final class MatchGroupCollection extends AbstractCollection<MatchGroup> {
    public final MatchResultImpl match;

    public MatchGroupCollection(MatchResultImpl match) {
        this.match = match;
    }

    @Override
    public int size() {
        // groupCount leaves out group 0, the whole match, hence the plus one.
        return this.match.matcher.groupCount() + 1;
    }

    @Override
    public boolean isEmpty() {
        // Group 0 always exists, so the collection is never empty.
        return false;
    }

    @Override
    public Iterator<MatchGroup> iterator() {
        return new Iterator<MatchGroup>() {
            private int index;

            @Override
            public boolean hasNext() {
                return this.index < size();
            }

            @Override
            public MatchGroup next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                // An unmatched group comes back as null, so iteration can yield null elements.
                return get(this.index++);
            }
        };
    }

    /** The group at index, or null when it did not match. */
    public MatchGroup get(int index) {
        Matcher matcher = this.match.matcher;
        int start = matcher.start(index);
        // Matcher.start gives -1 for a group that took no part in the match.
        if (start < 0) {
            return null;
        }
        // until gives an end-exclusive range, so a group from 2 to 5 yields 2..4.
        return new MatchGroup(matcher.group(index), RangesKt.until(start, matcher.end(index)));
    }

    /** The named group, or null when it did not match; an unknown name throws IllegalArgumentException. */
    public MatchGroup get(String name) {
        Matcher matcher = this.match.matcher;
        int start = matcher.start(name);
        if (start < 0) {
            return null;
        }
        return new MatchGroup(matcher.group(name), RangesKt.until(start, matcher.end(name)));
    }
}
