package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

import kotlin.ResultKt;
import kotlin.io.ByteStreamsKt;
import kotlinx.coroutines.CompletedExceptionally;

/**
 * Grab-bag of helpers; the Kotlin-runtime ones so far: coerceIndex, toResult and copyTo.
 */
public class UtilKt {

    /**
     * Clamps index into 0..lastIndex. An empty list (lastIndex -1) gives 0, so the caller's
     * get(index) is what fails.
     */
    public static int coerceIndex(int index, int lastIndex) {
        return Math.max(0, Math.min(index, lastIndex));
    }

    /**
     * Turns a coroutine completion state into the unboxed Result a continuation resumes with: a
     * kotlinx CompletedExceptionally becomes a failure with its cause, anything else is the value.
     */
    public static Object toResult(Object state) {
        if (state instanceof CompletedExceptionally) {
            return ResultKt.createFailure(((CompletedExceptionally) state).cause);
        }
        return state;
    }

    /**
     * Copies the rest of input into output with an 8 KiB buffer and returns the number of bytes
     * copied; neither stream is closed.
     */
    public static long copyTo(InputStream input, OutputStream output) {
        return ByteStreamsKt.copyTo(input, output, 8 * 1024);
    }
}
