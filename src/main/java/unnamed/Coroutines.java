package unnamed;

/** CoroutineBuilders under the name these callers use. */
public class Coroutines extends CoroutineBuilders {
}
