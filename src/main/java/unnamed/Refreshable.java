package unnamed;

/** Something that can redraw its content; DispatchTask3 kind 6 refreshes it with force on. */
public interface Refreshable {
    /**
     * DispatchTask3 kind 6 always passes true; other callers pass force as they choose.
     */
    void refresh(boolean force);
}
