/*
 * Value type pairing a title id with a word list, compared and hashed by both.
 */
package unnamed;

import java.util.List;

public final class StyleData {
    public final List words;
    public final int titleId;

    public StyleData(int i, List list) {
        this.titleId = i;
        this.words = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof StyleData) && this.titleId == ((StyleData) obj).titleId && this.words.equals(((StyleData) obj).words);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Matches equals: titleId 2 adds 62 to the list's hash.
        return this.words.hashCode() + (this.titleId * 31);
    }

    @Override
    public final String toString() {
        return "Estilo(titulo=" + this.titleId + ", palavras=" + this.words + ")";
    }
}
