/*
 * Two-argument function that finds the next match in a character sequence from a start index. It
 * returns a Pair2 of match index and match length, or null when nothing matches. With kind 0 the
 * target is a char array, any one of its characters matches, and the length is 1. Any other kind
 * treats the target as a list of strings. A single string is searched for directly; with several,
 * each position is tried in turn, and the first string in list order that matches at the earliest
 * position wins.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class IndexFinder2 implements Function2 {
    public final byte kind;
    public final Object target;

    public IndexFinder2(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object input, Object start) {
        byte kind = this.kind;
        Object target = this.target;
        Pair2 result = null;
        switch (kind) {
            case 0: {
                CharSequence sequence = (CharSequence) input;
                int from = (Integer) start;
                // Each hit here is a single character, so the length in the pair is always 1.
                int index = TextSearch.indexOfAny(sequence, (char[]) target, from, false);
                if (index >= 0) {
                    result = new Pair2(index, 1);
                }
                return result;
            }
            default: {
                List<String> strings = (List) target;
                CharSequence sequence = (CharSequence) input;
                int from = (Integer) start;
                Pair2 match;
                found:
                {
                    // A one-string list goes through TextSearch.indexOf rather than the
                    // position-by-position loop below.
                    if (strings.size() == 1) {
                        int size = strings.size();
                        if (size == 0) {
                            throw new NoSuchElementException("List is empty.");
                        }

                        if (size != 1) {
                            CoroutineErrors.fail("List has more than one element.");
                            return result;
                        }

                        String single = strings.get(0);
                        int index = TextSearch.indexOf(sequence, single, from, false, 4);
                        if (index >= 0) {
                            match = new Pair2(index, single);
                        } else {
                            match = null;
                        }
                    } else {
                        // A negative start is treated as 0, e.g. -3 starts the scan at 0.
                        if (from < 0) {
                            from = 0;
                        }

                        // Positions are tried from start to range.last in steps of range.step. If
                        // start already lies beyond range.last the loops are skipped and match is
                        // null.
                        IntProgression range = new IntRange(from, sequence.length(), 1);
                        boolean isString = sequence instanceof String;
                        int step = range.step;
                        int last = range.last;
                        if (step > 0 && from <= last || step < 0 && last <= from) {
                            // For a String, each candidate is checked with String.regionMatches;
                            // other sequences use TextSearch.regionMatches. With list [ab, abc] on
                            // 'xabc' from 0, nothing matches at 0, then 'ab' matches at 1 before
                            // 'abc' is tried, so the result is (1, 2).
                            if (isString) {
                                while (true) {
                                    Iterator iterator = strings.iterator();
                                    String candidate = null;
                                    while (iterator.hasNext()) {
                                        String next = (String) iterator.next();
                                        if (next.regionMatches(0, (String) sequence, from, next.length())) {
                                            candidate = next;
                                            break;
                                        }
                                    }

                                    if (candidate != null) {
                                        match = new Pair2(from, candidate);
                                        break found;
                                    }

                                    if (from == last) {
                                        break;
                                    }

                                    from += step;
                                }
                            } else {
                                while (true) {
                                    Iterator iterator = strings.iterator();
                                    String candidate = null;
                                    while (iterator.hasNext()) {
                                        String next = (String) iterator.next();
                                        if (TextSearch.regionMatches(next, 0, sequence, from, next.length(), false)) {
                                            candidate = next;
                                            break;
                                        }
                                    }

                                    if (candidate != null) {
                                        match = new Pair2(from, candidate);
                                        break found;
                                    }

                                    if (from == last) {
                                        break;
                                    }

                                    from += step;
                                }
                            }
                        }
                        // Reached only when no position in the range matched any string.
                        match = null;
                    }
                }

                // Turns the matched string into its length, so both branches return an index and a
                // length.
                if (match != null) {
                    result = new Pair2(match.first, ((String) match.second).length());
                }
                return result;
            }
        }
    }
}
