package unnamed;

/**
 * The call still running in a {@link CallState} snapshot (from an unidentified library). The snapshot only
 * compares, hashes and prints it.
 */
public interface PendingCall {
}
