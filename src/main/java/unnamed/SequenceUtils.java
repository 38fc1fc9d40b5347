package unnamed;

import java.util.List;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** Kotlin SequencesKt look-alike: the sequence functions the Java callers use, handing on to the real ones. */
public final class SequenceUtils {

    private SequenceUtils() {
    }

    /** Kotlin {@code Sequence.toList()}: the elements in order (the empty list or a singleton when short). */
    public static List toList(Sequence sequence) {
        // Iterates the whole sequence. A sequence constrained to one pass cannot be read again
        // afterwards.
        return SequencesKt.toList(sequence);
    }
}
