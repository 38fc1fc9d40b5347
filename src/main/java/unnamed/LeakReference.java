package unnamed;

import java.lang.ref.WeakReference;

/**
 * A connection's weak reference to a call it carries (OkHttp's CallReference), with the
 * Throwable recorded where the call was made (null when not recorded), so that a call collected
 * without closing its response body can be reported with its origin.
 */
public final class LeakReference extends WeakReference<Object> {
    /**
     * Null when no call site was recorded; it stays reachable after the call itself is collected.
     */
    public final Object callStack;

    public LeakReference(Object call, Object callStack) {
        // The call is held only weakly, so this reference does not keep it alive.
        super(call);
        this.callStack = callStack;
    }
}
