package unnamed;

/**
 * The last result held in a {@link CallState} snapshot (from an unidentified library). The snapshot only
 * compares, hashes and prints it.
 */
public interface CallResult {
}
