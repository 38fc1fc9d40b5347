package unnamed;

import okhttp3.Headers;
import okhttp3.OkHttpClient;

/**
 * OkHttp's Http1ExchangeCodec as its response-body sources ({@link StreamSource2}) use it: the
 * client (for its cookie jar), the carrier, the socket the body is read from, and the exchange
 * state (5 = reading the response body, 6 = finished).
 */
public final class LegacyExchange {
    /** The trailers a body ends with when it was cut short by a read error. */
    public static final Headers EMPTY_HEADERS = Headers.of();

    public final OkHttpClient client;
    public final ExchangeCarrier carrier;
    public final BufferedSocket io;
    /**
     * Holds the default 0 until a body source sets it; 5 means the response body is being read and
     * 6 that the exchange is finished.
     */
    public byte state;

    public LegacyExchange(OkHttpClient client, ExchangeCarrier carrier, BufferedSocket io) {
        this.client = client;
        this.carrier = carrier;
        this.io = io;
    }
}
