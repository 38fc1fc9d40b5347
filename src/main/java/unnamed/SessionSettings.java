package unnamed;

/** Settings a session is built with (media3 MediaSession.Builder options). */
public interface SessionSettings {
}
