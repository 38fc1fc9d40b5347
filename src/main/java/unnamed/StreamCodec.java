package unnamed;

/**
 * The codec an exchange reads its response with (OkHttp's ExchangeCodec), as far as the body
 * source asks it: whether the response body has been read completely.
 */
public interface StreamCodec {
    /**
     * True once the response body has been read to its end.
     */
    boolean isFinished();
}
