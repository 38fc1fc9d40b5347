package unnamed;

/** androidx ActivityResultRegistry.CallbackAndContract look-alike: a key's callback and its contract. */
public final class CallbackEntry {
    public final ResultCallback callback;
    public final ResultContract contract;

    public CallbackEntry(ResultCallback callback, ResultContract contract) {
        this.callback = callback;
        this.contract = contract;
    }
}
