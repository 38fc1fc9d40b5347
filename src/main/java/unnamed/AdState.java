package unnamed;

/**
 * The per-ad entry an AdGroup keeps next to each ad's state, media item, duration and id. No
 * member of it is read by its users (AdPlaybackState only copies the array).
 */
public final class AdState {
}
