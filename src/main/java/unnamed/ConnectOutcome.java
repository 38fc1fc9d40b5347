package unnamed;

/**
 * OkHttp RoutePlanner.ConnectResult look-alike: the result of one connect step of a
 * {@link CallHandle}. It succeeded when there is neither a next plan nor a failure.
 */
public final class ConnectOutcome {
    public final CallHandle plan;
    /** The plan to try next, or null. */
    public final CallHandle nextPlan;
    /** Why the step failed, or null. */
    public final Throwable throwable;

    /**
     * Success is nextPlan and throwable both null; plan is kept either way, so a caller can tell
     * which plan ran.
     */
    public ConnectOutcome(CallHandle plan, CallHandle nextPlan, Throwable throwable) {
        this.plan = plan;
        this.nextPlan = nextPlan;
        this.throwable = throwable;
    }
}
