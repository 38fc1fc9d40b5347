package unnamed;

import java.util.Objects;

/**
 * A segment of a media track with a speed divisor.
 */
public final class SpeedSegment {
    /**
     * The start time of the segment, in milliseconds.
     */
    public final long startTimeMs;
    /**
     * The end time of the segment, in milliseconds.
     */
    public final long endTimeMs;
    /**
     * The speed divisor for this segment.
     */
    public final int speedDivisor;

    /** Creates a segment; the start time must be before the end time. */
    public SpeedSegment(final int speedDivisor, final long startTimeMs, final long endTimeMs) {
        // A zero-length segment is rejected, as is one whose end comes before its start.
        Checks.checkArgument(startTimeMs < endTimeMs);
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.speedDivisor = speedDivisor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        SpeedSegment other = (SpeedSegment) obj;
        // Two segments are equal only when start, end and divisor all match.
        return ((startTimeMs == other.startTimeMs)
                && (endTimeMs == other.endTimeMs)
                && (speedDivisor == other.speedDivisor));
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, keeping the two consistent.
        return Objects.hash(startTimeMs, endTimeMs, speedDivisor);
    }

    @Override
    public final String toString() {
        return "Segment: startTimeMs="
                + startTimeMs
                + ", endTimeMs="
                + endTimeMs
                + ", speedDivisor="
                + speedDivisor;
    }
}
