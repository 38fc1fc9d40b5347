/*
 * Splits a CharSequence into lines at \n, \r or \r\n, without the separators, finding each line
 * only when asked. hasNext scans from position to the next separator and caches the line end and
 * separator length under state 1. next returns that slice, resets state to 0 and moves position
 * past the separator.
 */
package unnamed;

import java.util.Iterator;

public final class LineIterator implements Iterator, Countable {
    /**
     * State 0 means not yet scanned, 1 means a line is ready and 2 means exhausted.
     */
    public byte state;
    public final CharSequence text;
    public int lineEnd;
    public int position;
    public int separatorLength;

    public LineIterator(CharSequence input) {
        // A null input fails here with NullPointerException.
        input.getClass();
        text = input;
    }

    public final boolean hasNext() {
        int code = state;
        if (code != 0) {
            return code == 1;
        }
        // A separatorLength of -1 means the last, unterminated line was already returned. So empty
        // input yields one empty line, and text ending in a separator yields a trailing empty
        // line.
        if (this.separatorLength < 0) {
            this.state = 2;
            return false;
        }

        CharSequence input = text;
        int end = input.length();
        int separatorLength;
        int start = position;
        int length = input.length();

        while (true) {
            if (start < length) {
                char c = input.charAt(start);
                if (c != '\n' && c != '\r') {
                    ++start;
                    continue;
                }

                separatorLength = 1;
                if (c == '\r') {
                    int next = start + 1;
                    if (next < input.length() && input.charAt(next) == '\n') {
                        separatorLength = 2;
                    }
                }

                end = start;
            } else {
                separatorLength = -1;
            }

            this.state = 1;
            this.separatorLength = separatorLength;
            this.lineEnd = end;
            return true;
        }
    }

    public final Object next() {
        if (hasNext()) {
            this.state = 0;
            int end = lineEnd;
            int start = position;
            position = end + separatorLength;
            return text.subSequence(start, end).toString();
        } else {
            ExecutionTracker.noSuchElement();
            return null;
        }
    }

    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
