/*
 * Value holder for a season's title, year and id plus a mutable list of episodes. equals, hashCode
 * and toString all include the list, so they change as episodes are added.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PartialSeason {
    public final String title;
    public final String year;
    public final String tmdbId;
    public final List episodios;

    public PartialSeason(String title, String year, String tmdbId) {
        // Each instance gets its own new empty list; callers fill it through the public field.
        ArrayList episodios = new ArrayList();
        this.title = title;
        this.year = year;
        this.tmdbId = tmdbId;
        this.episodios = episodios;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PartialSeason) {
                PartialSeason that = (PartialSeason)other;
                // Fields are compared null-tolerantly, and the episode lists are compared by
                // content.
                if (EqualityUtils.areEqual(this.title, that.title) && EqualityUtils.areEqual(this.year, that.year) && EqualityUtils.areEqual(this.tmdbId, that.tmdbId) && this.episodios.equals(that.episodios)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Folds title, year and tmdbId with multiplier 31, then adds the list's hash.
        int result = MiscUtils.hashWithSeed(MiscUtils.hashWithSeed(this.title.hashCode() * 31, 31, this.year), 31, this.tmdbId);
        return this.episodios.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Labels print as titulo, ano, tmdbId and episodios.
        StringBuilder builder = MiscUtils.startBuilder("Parcial(titulo=", this.title, ", ano=", this.year, ", tmdbId=").append(this.tmdbId).append(", episodios=").append(this.episodios).append(")");
        return builder.toString();
    }
}
