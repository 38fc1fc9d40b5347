/*
 * CancellationException that records the job it was raised for and compares by message, job and
 * cause. It skips stack capture. A null job compares, hashes and prints as Placeholders.NO_JOB.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class JobCancelledException extends CancellationException {
    /**
     * transient keeps the job out of serialized form.
     */
    public final transient kotlinx.coroutines.Job job;

    public JobCancelledException(String message, Throwable cause, kotlinx.coroutines.Job job) {
        super(message);
        this.job = job;
        if (cause != null) {
            initCause(cause);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other != this) {
            if (other instanceof JobCancelledException) {
                JobCancelledException exception = (JobCancelledException) other;
                if (Intrinsics.areEqual(exception.getMessage(), getMessage())) {
                    Object otherJob = exception.job;
                    Object otherKey = otherJob == null ? Placeholders.NO_JOB : otherJob;
                    Object ownJob = this.job;
                    if (Intrinsics.areEqual(otherKey, ownJob == null ? Placeholders.NO_JOB : ownJob) && Intrinsics.areEqual(exception.getCause(), getCause())) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Installs an empty trace instead of capturing the stack, which makes construction
        // cheaper.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public final int hashCode() {
        String message = getMessage();
        // The message must be non-null here, because its hashCode is called directly.
        int hashCode = message.hashCode() * 31;
        Object job = this.job;
        int hashCode2 = ((job == null ? Placeholders.NO_JOB : job).hashCode() + hashCode) * 31;
        Throwable cause = getCause();
        return hashCode2 + (cause != null ? cause.hashCode() : 0);
    }

    @Override
    public final String toString() {
        Object job = this.job;
        return super.toString() + "; job=" + (job == null ? Placeholders.NO_JOB : job);
    }
}
