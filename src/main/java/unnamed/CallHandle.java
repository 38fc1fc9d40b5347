package unnamed;

/**
 * A single call that can be run, cancelled, copied or inspected.
 */
public interface CallHandle {
    void cancel();

    CallHandle copy();

    CallOutcome execute();

    boolean isExecuted();

    CallOutcome timeout();

    CallRequest request();
}
