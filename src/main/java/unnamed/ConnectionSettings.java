/*
 * Stores HTTP/2 setting values in an array indexed by setting id, with setMask recording which ids
 * were received so that readers fall back to a default for absent ones.
 */
package unnamed;

/** OkHttp http2 Settings: up to ten setting values, with a bit set in setMask for each one present. */
public final class ConnectionSettings {
    public static final int DEFAULT_INITIAL_WINDOW_SIZE = 65535;
    public static final int HEADER_TABLE_SIZE = 1;
    public static final int MAX_FRAME_SIZE = 5;
    public static final int INITIAL_WINDOW_SIZE = 7;
    public static final int COUNT = 10;

    public int setMask;
    public final int[] values = new int[COUNT];

    public ConnectionSettings set(int id, int value) {
        if (id < 0 || id >= values.length) {
            return this; // Discard unknown settings.
        }
        // Whether a value arrived is read from this mask bit, not from the array, so a received 0
        // still counts as set.
        setMask |= 1 << id;
        values[id] = value;
        return this;
    }

    public boolean isSet(int id) {
        return ((1 << id) & setMask) != 0;
    }

    public int initialWindowSize() {
        return isSet(INITIAL_WINDOW_SIZE) ? values[INITIAL_WINDOW_SIZE] : DEFAULT_INITIAL_WINDOW_SIZE;
    }

    public int headerTableSize() {
        // -1 marks a header table size the peer never sent.
        return isSet(HEADER_TABLE_SIZE) ? values[HEADER_TABLE_SIZE] : -1;
    }

    public int maxFrameSize(int defaultValue) {
        return isSet(MAX_FRAME_SIZE) ? values[MAX_FRAME_SIZE] : defaultValue;
    }
}
