package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.NonCancellable;

/**
 * Kotlinx placeholder values: NO_JOB is the job a JobCancellationException reports when its transient job is
 * gone (after deserialization), kotlinx's NonCancellable.
 */
public final class Placeholders {
    public static final Job NO_JOB = NonCancellable.INSTANCE;

    /**
     * This class has no instances; only the constant is used.
     */
    private Placeholders() {
    }
}
