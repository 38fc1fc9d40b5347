/*
 * Wraps a BufferedReader as a Kotlin sequence of its lines. hasNext reads one line ahead only when
 * it is asked, and next hands out that line and clears it so the following call reads again.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.sequences.Sequence;

/**
 * kotlin.io's LinesSequence (BufferedReader.lineSequence()) in the multi-kind form the callers
 * build, {@code new LineSequence(reader, (byte) 1)}: kind 1 yields the lines of a BufferedReader,
 * read lazily as the sequence is iterated, without their line terminators.
 */
public final class LineSequence implements Sequence<String> {
    private final Closeable source;
    private final byte kind;

    public LineSequence(Closeable source, byte kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Iterator<String> iterator() {
        // Any kind other than 1 fails here, when iteration starts, not at construction.
        if (kind != 1) {
            throw new IllegalStateException("LineSequence kind " + kind);
        }
        // All iterators share this one reader, so a second iteration carries on from where the
        // first stopped.
        final BufferedReader reader = (BufferedReader) source;
        return new Iterator<String>() {
            private String nextLine;
            private boolean done;

            @Override
            public boolean hasNext() {
                // After readLine returns null, done stops any further reads, and hasNext stays
                // false.
                if (nextLine == null && !done) {
                    try {
                        nextLine = reader.readLine();
                    } catch (IOException e) {
                        // Wrapped as unchecked because Iterator methods cannot throw IOException.
                        throw new UncheckedIOException(e);
                    }
                    if (nextLine == null) {
                        done = true;
                    }
                }
                return nextLine != null;
            }

            @Override
            public String next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                String line = nextLine;
                nextLine = null;
                return line;
            }
        };
    }
}
