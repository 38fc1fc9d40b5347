/*
 * Holds a comment frame, created under the fixed id "COMM", whose text is a language, a
 * description and an optional text. Two frames are equal only when all three values match.
 */
package unnamed;

import java.util.Objects;

public final class CommentFrame extends NamedBodyBase {
    public final String language;
    public final String description;
    public final String text;

    public CommentFrame(String language, String description, String text) {
        super("COMM");
        this.language = language;
        this.description = description;
        this.text = text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        // A null text is allowed and compares equal only to another null text. Language and
        // description are compared with equals on this frame's own values.
        CommentFrame other = (CommentFrame) obj;
        return description.equals(other.description)
                && language.equals(other.language)
                && Objects.equals(text, other.text);
    }

    @Override
    public final int hashCode() {
        int result = MiscUtils.hashWithSeed(MiscUtils.hashWithSeed(527, 31, language), 31, description);
        // A null text adds 0 to the hash. This keeps the hash consistent with equals.
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return name + ": language=" + language + ", description=" + description + ", text=" + text;
    }
}
