package unnamed;

/** A resource released once, on the thread that runs TaskDispatcher kind 9. */
public final class ResourceHelper {
    public final Runnable releaseAction;
    public boolean released;

    public ResourceHelper(Runnable releaseAction) {
        this.releaseAction = releaseAction;
    }

    public static void release(ResourceHelper helper) {
        if (helper.released) {
            return;
        }
        // The flag is set before the action runs, so a release called again from inside the action
        // returns early.
        helper.released = true;
        helper.releaseAction.run();
    }
}
