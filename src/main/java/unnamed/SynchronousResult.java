package unnamed;

/** androidx ActivityResultContract.SynchronousResult look-alike: a result known without launching. */
public final class SynchronousResult {
    /**
     * The result as it is, used in place of launching anything.
     */
    public final Object value;

    public SynchronousResult(Object value) {
        this.value = value;
    }
}
