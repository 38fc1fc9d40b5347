package unnamed;

/** Payloads the guide lists pass to notifyItemRangeChanged; REFRESH rebinds only the time-dependent parts. */
public enum GuidePayloads {
    /**
     * Without this payload, the change rebinds the whole row.
     */
    REFRESH,
}
