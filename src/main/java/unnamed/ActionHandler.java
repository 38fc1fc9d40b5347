package unnamed;

/**
 * A menu or row action bound to an owner and an argument, picked by kind. The episode list keeps
 * one as its select action; ChoiceAction builds kind 5 (its "remove" entry) for EscolhaActivity.
 */
public final class ActionHandler implements Task {
    public final Object owner;
    public final Object argument;
    /**
     * kind selects the action; owner and argument are what it acts on, kept as given.
     */
    public final byte kind;

    public ActionHandler(Object owner, Object argument, byte kind) {
        this.owner = owner;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        throw new IllegalStateException("ActionHandler kind " + kind + " (owner " + owner + ") is not available");
    }
}
