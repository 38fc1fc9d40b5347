/*
 * Wraps a list of segments as a value: equality and hash code delegate to the list, so two
 * instances holding equal lists are equal and hash alike.
 */
package unnamed;

import java.util.ArrayList;

public final class MarkSegments {
    public final ArrayList segments;

    public MarkSegments(ArrayList segments) {
        this.segments = segments;
    }

    @Override
    public final boolean equals(Object other) {
        // The same instance returns true at once, while another type or null fails the instanceof
        // check.
        if (this != other) {
            if (other instanceof MarkSegments) {
                MarkSegments that = (MarkSegments) other;
                ArrayList ownSegments = this.segments;
                return ownSegments.equals(that.segments);
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.segments.hashCode();
    }

    @Override
    public final String toString() {
        return "Marcas(trechos=" + this.segments + ")";
    }
}
