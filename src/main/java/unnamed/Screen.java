package unnamed;

/** The screen an ActivityLike is, as it reports itself through getScreen(). */
public enum Screen {
    /**
     * These are the only values; another screen needs its own constant here.
     */
    AJUSTES,
    BUSCAR
}
