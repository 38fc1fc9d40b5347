package unnamed;

import java.util.Set;

/**
 * A release that runs once (TaskDispatcher kind 14): it tells its listener the id, leaves its
 * owner's schedule and is marked released, so a second run does nothing.
 */
public final class ScheduledRelease {
    /** The schedule a release belongs to. */
    public static final class Owner {
        public final Set<ScheduledRelease> scheduled = new java.util.LinkedHashSet<>();
    }

    public final Owner owner;
    public final int id;
    public final ReleaseListener listener;
    public boolean released;

    public ScheduledRelease(Owner owner, int id, ReleaseListener listener) {
        this.owner = owner;
        this.id = id;
        this.listener = listener;
        // The release joins its owner's schedule as it is built. The LinkedHashSet keeps creation
        // order and ignores a second add of the same release.
        owner.scheduled.add(this);
    }
}
