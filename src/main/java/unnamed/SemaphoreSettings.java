package unnamed;

import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.SystemPropsKt;

/**
 * kotlinx {@code Semaphore} constants: the number of slots per {@link SemaphoreSegment}
 * ({@code kotlinx.coroutines.semaphore.segmentSize}, 16 by default) and the marker of a cancelled slot.
 */
public final class SemaphoreSettings {
    /**
     * Read once at class load from the system property, within 1..Integer.MAX_VALUE, defaulting to
     * 16.
     */
    public static final int segmentSize = SystemPropsKt.systemProp("kotlinx.coroutines.semaphore.segmentSize", 16, 1, Integer.MAX_VALUE);
    public static final Symbol cancelledMarker = new Symbol("CANCELLED");

    private SemaphoreSettings() {
    }
}
