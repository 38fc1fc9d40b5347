package unnamed;

/**
 * A task that returns a ValueSupplier rather than a plain value.
 */
public interface ResultTask {
    ValueSupplier run();
}
