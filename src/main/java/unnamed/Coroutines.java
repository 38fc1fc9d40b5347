package unnamed;

/** CoroutineBuilders under the name these callers use. */
public class Coroutines extends CoroutineBuilders {
    /** Whether the extra (restricted) channels are listed: flipped by typing 1010 on the numpad. */
    public static volatile boolean showExtras;
}
