package unnamed;

import kotlinx.coroutines.JobImpl;

/**
 * kotlinx SupervisorJob look-alike: the parent job of FavoritesStore's scope. A failing child does
 * not cancel the parent or its other children.
 */
public final class ParentTask extends JobImpl {
    public ParentTask() {
        // null: this job has no parent of its own.
        super(null);
    }

    @Override
    public boolean childCancelled(Throwable cause) {
        // Returning false keeps a child's failure from cancelling this job and its other children.
        return false;
    }
}
