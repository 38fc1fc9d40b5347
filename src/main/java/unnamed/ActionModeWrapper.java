package unnamed;

/**
 * appcompat AppCompatDelegateImpl.ActionModeCallbackWrapperV9 look-alike: the callback wrapper of a
 * running action mode; owner is the delegate (a PopupController) whose bar it fades out when the
 * mode is destroyed.
 */
public class ActionModeWrapper {
    public final Object owner;

    /**
     * owner is kept as given; the wrapper holds no other state.
     */
    public ActionModeWrapper(Object owner) {
        this.owner = owner;
    }
}
