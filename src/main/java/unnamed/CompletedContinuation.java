/*
 * Immutable record of a continuation's completion, with its result, optional cancel handler,
 * cancellation callback, idempotent-resume token and cancellation cause. Value equality and
 * hashing cover all five fields.
 */
package unnamed;

import kotlinx.coroutines.CancelHandler;

public final class CompletedContinuation {
    public final CancelHandler cancelHandler;
    public final Throwable cancelCause;
    public final StreamSource onCancellation;
    public final Object idempotentResume;
    public final Object result;

    public CompletedContinuation(Object result, CancelHandler cancelHandler, StreamSource onCancellation, Throwable cancelCause, int mask) {
        // Mask bits clear arguments here: bit 2 drops cancelHandler, bit 4 drops onCancellation
        // and bit 16 drops cancelCause, and idempotentResume is always null. For example, mask 18
        // keeps only result and onCancellation.
        this(result, (mask & 2) != 0 ? null : cancelHandler, (mask & 4) != 0 ? null : onCancellation, null, (mask & 16) != 0 ? null : cancelCause);
    }

    public CompletedContinuation(Object result, CancelHandler cancelHandler, StreamSource onCancellation, Object idempotentResume, Throwable cancelCause) {
        this.result = result;
        this.cancelHandler = cancelHandler;
        this.onCancellation = onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }

    /**
     * In copy the mask works the other way: a set bit keeps the source's value and a clear bit
     * takes the argument; result, onCancellation and idempotentResume always come from source.
     */
    public static CompletedContinuation copy(CompletedContinuation source, CancelHandler cancelHandler, Throwable cancelCause, int mask) {
        Object result = source.result;
        CancelHandler handler = (mask & 2) != 0 ? source.cancelHandler : cancelHandler;
        StreamSource onCancellation = source.onCancellation;
        Object idempotentResume = source.idempotentResume;
        Throwable cause = (mask & 16) != 0 ? source.cancelCause : cancelCause;
        return new CompletedContinuation(result, handler, onCancellation, idempotentResume, cause);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof CompletedContinuation)) {
                return false;
            }
            CompletedContinuation completedContinuation = (CompletedContinuation) other;
            // Fields are compared null-safely through Intrinsics.areEqual, so matching null fields
            // count as equal.
            if (!Intrinsics.areEqual(this.result, completedContinuation.result) || !Intrinsics.areEqual(this.cancelHandler, completedContinuation.cancelHandler) || !Intrinsics.areEqual(this.onCancellation, completedContinuation.onCancellation) || !Intrinsics.areEqual(this.idempotentResume, completedContinuation.idempotentResume) || !Intrinsics.areEqual(this.cancelCause, completedContinuation.cancelCause)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, counting a null field as 0,
        // which keeps the hash consistent with equals.
        Object result = this.result;
        int hash = 0;
        int hashCode = (result == null ? 0 : result.hashCode()) * 31;
        CancelHandler cancelHandler = this.cancelHandler;
        int hashCode2 = (hashCode + (cancelHandler == null ? 0 : cancelHandler.hashCode())) * 31;
        StreamSource streamSource = this.onCancellation;
        int hashCode3 = (hashCode2 + (streamSource == null ? 0 : streamSource.hashCode())) * 31;
        Object idempotentResume = this.idempotentResume;
        int hashCode4 = (hashCode3 + (idempotentResume == null ? 0 : idempotentResume.hashCode())) * 31;
        Throwable cause = this.cancelCause;
        if (cause != null) {
            hash = cause.hashCode();
        }
        return hashCode4 + hash;
    }

    @Override
    public String toString() {
        return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ")";
    }
}
