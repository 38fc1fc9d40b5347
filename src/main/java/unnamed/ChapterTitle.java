/*
 * Holds a chapter's title as a value: equality and hash code follow the text alone, and toString
 * returns the text unchanged.
 */
package unnamed;

import java.util.Objects;

/** The title text of a chapter. */
public final class ChapterTitle {
    public final String text;

    public ChapterTitle(String text) {
        this.text = text;
    }

    @Override
    public boolean equals(Object o) {
        // Two titles whose text is null are equal, since Objects.equals accepts null.
        return o instanceof ChapterTitle && Objects.equals(text, ((ChapterTitle) o).text);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(text);
    }

    @Override
    public String toString() {
        return text;
    }
}
