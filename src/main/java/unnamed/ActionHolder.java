package unnamed;

/** A click action kept for ClickHandler kind 1: the click runs action. */
public final class ActionHolder {
    public final Task action;

    /**
     * action is kept as given and is run on each click.
     */
    public ActionHolder(Task action) {
        this.action = action;
    }
}
