/*
 * Value object for a series with title, year, tmdbId and an episode list, compared and hashed over
 * all four.
 */
package unnamed;

import java.util.List;

public final class SeriesCollection {
    public final String title;
    public final String tmdbId;
    public final String year;
    public final List episodes;

    /**
     * The arguments are title, year and tmdbId in that order, which differs from the field
     * declaration order. The three strings are null-checked, but episodes is not; equals and
     * hashCode call methods on it, so it must be non-null for them.
     */
    public SeriesCollection(String str, String str2, String str3, List list) {
        str.getClass();
        str2.getClass();
        str3.getClass();
        this.title = str;
        this.year = str2;
        this.tmdbId = str3;
        this.episodes = list;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SeriesCollection) {
                SeriesCollection other2 = (SeriesCollection) other;
                if (!Intrinsics.areEqual(this.title, other2.title) || !Intrinsics.areEqual(this.year, other2.year) || !Intrinsics.areEqual(this.tmdbId, other2.tmdbId) || !this.episodes.equals(other2.episodes)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.episodes.hashCode() + MiscUtils.hashWithSeed(MiscUtils.hashWithSeed(this.title.hashCode() * 31, 31, this.year), 31, this.tmdbId);
    }

    @Override
    public final String toString() {
        // The output reads like SerieColecao(titulo=T, ano=Y, tmdbId=I, episodios=[...]).
        StringBuilder sb = MiscUtils.startBuilder("SerieColecao(titulo=", this.title, ", ano=", this.year, ", tmdbId=");
        sb.append(this.tmdbId);
        sb.append(", episodios=");
        sb.append(this.episodes);
        sb.append(")");
        return sb.toString();
    }
}
