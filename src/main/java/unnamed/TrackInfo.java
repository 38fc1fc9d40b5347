/*
 * Pairs a title with a map of sources and compares by value over both.
 */
package unnamed;

import java.util.Map;

public final class TrackInfo {
    public final String title;
    public final Map sources;

    public TrackInfo(String titulo, Map fontes) {
        this.title = titulo;
        this.sources = fontes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrackInfo)) {
            return false;
        }
        TrackInfo trackInfo = (TrackInfo) obj;
        return CoreUtils.areEqual(this.title, trackInfo.title) && CoreUtils.areEqual(this.sources, trackInfo.sources);
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced, so hashing needs them non-null.
        return this.sources.hashCode() + (this.title.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The text labels read titulo and fontes, not the Java field names.
        return "Filme(titulo=" + this.title + ", fontes=" + this.sources + ')';
    }
}
