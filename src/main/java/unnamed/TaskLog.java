package unnamed;

import java.util.Locale;
import java.util.logging.Logger;

/** OkHttp TaskLogger look-alike: the FINE log lines of the task scheduler. */
public final class TaskLog {
    private TaskLog() {
    }

    /** "<queue> <message padded to 22>: <task>", at FINE. */
    public static void log(Logger logger, WorkTask task, WorkQueue queue, String message) {
        // Padding the message to 22 columns lines up the task names in the log.
        logger.fine(queue.name + " " + String.format(Locale.ROOT, "%-22s", message) + ": " + task.name);
    }

    /** A duration in nanoseconds, rounded to µs, ms or s and right-aligned in 6 characters. */
    public static String formatDuration(long ns) {
        String s;
        // Negative values round away from zero by subtracting half a unit. For example, -1_500 ns
        // gives (-2_000) / 1_000 = -2 µs.
        if (ns <= -999_500_000L) {
            s = (ns - 500_000_000L) / 1_000_000_000L + " s ";
        } else if (ns <= -999_500L) {
            s = (ns - 500_000L) / 1_000_000L + " ms";
        } else if (ns <= 0L) {
            s = (ns - 500L) / 1_000L + " µs";
        } else if (ns < 999_500L) {
            // The bounds sit at 999_500, so a value that would round to 1000 moves up a unit.
            // 999_400 ns gives 999 µs, while 999_500 ns gives 1 ms.
            s = (ns + 500L) / 1_000L + " µs";
        } else if (ns < 999_500_000L) {
            s = (ns + 500_000L) / 1_000_000L + " ms";
        } else {
            // Seconds carry a trailing space, so every unit is three characters wide.
            s = (ns + 500_000_000L) / 1_000_000_000L + " s ";
        }
        return String.format(Locale.ROOT, "%6s", s);
    }
}
