package unnamed;

/** Shared state of the events screen (EventosActivity.companion): the HTTP client its downloads use. */
public final class EventosCompanion {
    /** The events client, built once on first use: the app's shared client with an 8 s connect timeout. */
    public final Logger client = new Logger(new ConfigProvider((byte) 13));

    /**
     * Each instance builds its own client in the field initializer.
     */
    public EventosCompanion() {
    }
}
