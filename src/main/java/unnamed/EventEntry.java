package unnamed;

/**
 * media3 EventMessage look-alike: an emsg event, its scheme id and value, its duration and id,
 * and the message bytes.
 */
public final class EventEntry implements MetadataEntry {
    public final String schemeIdUri;
    public final String value;
    public final long durationMs;
    public final long id;
    /**
     * Held as passed in, not copied, so later writes to the caller's array show through this
     * entry.
     */
    public final byte[] messageData;

    public EventEntry(String schemeIdUri, String value, long durationMs, long id, byte[] messageData) {
        this.schemeIdUri = schemeIdUri;
        this.value = value;
        this.durationMs = durationMs;
        this.id = id;
        this.messageData = messageData;
    }
}
