/*
 * Describes a call that can be executed, timed out, cancelled and copied, and that reports its
 * request as an okhttp3 Route.
 */
package unnamed;

public interface CallHandle {
    void cancel();

    CallHandle copy();

    ConnectOutcome execute();

    boolean isExecuted();

    ConnectOutcome timeout();

    okhttp3.Route request();
}
