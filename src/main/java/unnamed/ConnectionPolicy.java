package unnamed;

/** Decides which controllers a session accepts (media3 MediaSession.Callback's connection part). */
public interface ConnectionPolicy {
}
