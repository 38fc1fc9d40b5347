package unnamed;

/**
 * What an HTTP/1 exchange runs over (OkHttp's ExchangeCodec.Carrier): after a failed read the
 * body source tells it to take no new exchanges, so the broken connection is not reused.
 */
public interface ExchangeCarrier {
    /**
     * Marks the connection so no further exchange is placed on it.
     */
    void noNewExchanges();
}
