package unnamed;

/** Run after the stored list addresses were reset to the defaults (ClearDataClickListener). */
public interface ResetCallback {
    /**
     * Called on the main thread, by ResetTask kind 0.
     */
    void onReset();
}
