package unnamed;

/** Task under the name click handlers use: onClick runs it. */
public interface ClickCallback extends Task {

    /**
     * Any result of the Task is dropped, since a click returns nothing.
     */
    default void onClick() {
        invoke();
    }
}
