/*
 * Holds an immutable value of three nullable references: a tracker, a pending call and a call
 * result. New states are made through the constructor or copy. Equality, hashing and toString all
 * cover the same three fields, so two states with equal parts are interchangeable.
 */
package unnamed;

public final class CallState {
    public final ExecutionTracker lastRequestedAt;
    public final PendingCall inFlightCall;
    public final CallResult result;

    public CallState(ExecutionTracker tracker, PendingCall call, CallResult callResult) {
        this.lastRequestedAt = tracker;
        this.inFlightCall = call;
        this.result = callResult;
    }

    /**
     * The mask picks which old values to keep. Bit 1 keeps the old tracker and bit 4 keeps the old
     * result. The call argument is always used as given, so mask 5 keeps the tracker and result
     * while swapping only the call.
     */
    public static CallState copy(CallState callState, ExecutionTracker tracker, PendingCall call, CallResult callResult, int mask) {
        if ((mask & 1) != 0) {
            tracker = callState.lastRequestedAt;
        }
        if ((mask & 4) != 0) {
            callResult = callState.result;
        }
        return new CallState(tracker, call, callResult);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CallState)) {
            return false;
        }
        CallState other = (CallState) obj;
        if (!Intrinsics.areEqual(this.lastRequestedAt, other.lastRequestedAt) || !Intrinsics.areEqual(this.inFlightCall, other.inFlightCall) || !Intrinsics.areEqual(this.result, other.result)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the three fields with multiplier 31, counting a null field as 0, which keeps it
     * consistent with equals.
     */
    public final int hashCode() {
        ExecutionTracker tracker = this.lastRequestedAt;
        int hashCode = (tracker == null ? 0 : tracker.hashCode()) * 31;
        PendingCall call = this.inFlightCall;
        int hashCode2 = (hashCode + (call == null ? 0 : call.hashCode())) * 31;
        CallResult callResult = this.result;
        return hashCode2 + (callResult != null ? callResult.hashCode() : 0);
    }

    public final String toString() {
        return "State(lastRequestedAt=" + this.lastRequestedAt + ", inFlightCall=" + this.inFlightCall + ", result=" + this.result + ')';
    }
}
