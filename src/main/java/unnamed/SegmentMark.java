package unnamed;

import java.util.Objects;

/** One marked stretch of an episode (MarkSegments.segments): its type, start and end in ms; a null end runs to the end of the video. */
public final class SegmentMark implements java.io.Serializable {
    public final SegmentType type;
    public final long start;
    /**
     * Boxed so that null can mean the stretch runs to the end of the video.
     */
    public final Long end;

    public SegmentMark(SegmentType type, long start, Long end) {
        this.type = type;
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SegmentMark)) {
            return false;
        }
        SegmentMark mark = (SegmentMark) other;
        // Objects.equals lets two marks that both have a null end compare equal.
        return type == mark.type && start == mark.start && Objects.equals(end, mark.end);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, including a null end.
        return Objects.hash(type, start, end);
    }

    @Override
    public String toString() {
        return "Trecho(tipo=" + type + ", inicio=" + start + ", fim=" + end + ")";
    }
}
