package unnamed;

/** Told how far the update download is (UpdateInstaller): the fraction downloaded, from 0 to 1. */
public interface UpdateProgressListener {
    /**
     * Takes a boxed Float that runs from 0 (nothing yet) to 1 (done).
     */
    void reportProgress(Float fraction);
}
