/*
 * Lazy view of the elements from startIndex up to endIndex of another source, with the bounds
 * validated on construction. drop and take narrow the range instead of copying, and iteration goes
 * through SubSequenceIterator.
 */
package unnamed;

import java.util.Iterator;

public final class SubSequenceList implements ElementSource, Elements {
    public final ElementSource source;
    public final int startIndex;
    public final int endIndex;

    public SubSequenceList(ElementSource sequence, int startIndex, int endIndex) {
        this.source = sequence;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        // Both bounds must be non-negative and endIndex at least startIndex; Require.fail reports
        // the bound that was violated.
        if (startIndex < 0) {
            Require.fail(MiscUtils.appendInt(startIndex, "startIndex should be non-negative, but is "));
            throw null;
        }
        if (endIndex < 0) {
            Require.fail(MiscUtils.appendInt(endIndex, "endIndex should be non-negative, but is "));
            throw null;
        }
        if (endIndex >= startIndex) {
            return;
        }
        Require.fail(MiscUtils.formatTwoInts(endIndex, startIndex, "endIndex should be not less than startIndex, but was ", " < "));
        throw null;
    }

    @Override
    public final ElementSource drop(int count) {
        int end = this.endIndex;
        int start = this.startIndex;
        // Dropping the whole length or more gives the empty source; otherwise the start moves up,
        // so range 2..7 dropped by 3 becomes 5..7.
        if (count >= end - start) {
            return EmptyElementSource.INSTANCE;
        }
        return new SubSequenceList(this.source, start + count, end);
    }

    @Override
    public final Iterator iterator() {
        return new SubSequenceIterator(this);
    }

    @Override
    public final ElementSource take() {
        int end = this.endIndex;
        int start = this.startIndex;
        // take keeps at most 6 elements: range 2..20 becomes 2..8, while a range of 6 or fewer
        // returns this view itself.
        if (6 >= end - start) {
            return this;
        }
        return new SubSequenceList(this.source, start, start + 6);
    }
}
