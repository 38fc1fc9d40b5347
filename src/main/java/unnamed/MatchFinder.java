/*
 * Declares one lookup that yields an iterator of matches in a character sequence for a given
 * Logger.
 */
package unnamed;

import java.util.Iterator;

public interface MatchFinder {
    Iterator findMatches(Logger config, CharSequence input);
}
