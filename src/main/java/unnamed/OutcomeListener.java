package unnamed;

/** Told the outcome of an asynchronous lookup: the value on success, the error on failure. */
public interface OutcomeListener {
    /**
     * One of these two reports how each lookup ended.
     */
    void onSuccess(Object value);

    void onFailure(Throwable error);
}
