/*
 * Pair of seek points forming a range, equal to another only of the exact same class with equal
 * bounds.
 */
package unnamed;

public final class Range {

    public final SeekPoint lowerBound;
    public final SeekPoint upperBound;

    public Range(SeekPoint lowerBound, SeekPoint upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o != null && Range.class == o.getClass()) {
                Range other = (Range) o;
                return this.lowerBound.equals(other.lowerBound) && this.upperBound.equals(other.upperBound);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.lowerBound.hashCode() * 31 + this.upperBound.hashCode();
    }

    @Override
    public final String toString() {
        // Equal bounds print once, e.g. [p] rather than [p, p].
        return "["
                + lowerBound
                + (lowerBound.equals(upperBound) ? "" : ", " + upperBound)
                + "]";
    }
}
