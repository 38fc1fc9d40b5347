package unnamed;

/**
 * androidx FragmentManager.LaunchedFragmentInfo look-alike: which fragment (by its who id) made a
 * launch, and with what request code.
 */
public final class PendingRequest {
    public final String fragmentWho;
    /**
     * Sent back with the result, so the fragment can tell which of its launches the result
     * answers.
     */
    public final int requestCode;

    public PendingRequest(String fragmentWho, int requestCode) {
        this.fragmentWho = fragmentWho;
        this.requestCode = requestCode;
    }
}
