package unnamed;

/**
 * Marker supertype of the media3 listener interfaces copied here; it declares no callbacks, and each
 * sub-interface adds its own.
 */
public interface ListenerBase {
}
