package unnamed;

import java.io.IOException;

/**
 * One request/response exchange of a call (OkHttp's Exchange) as its response-body source
 * ({@link LengthCheckingSource}) uses it: the call it belongs to, the codec that reads the
 * response, and the report that a body is complete.
 */
public final class BodyExchange {
    public final ActiveCall call;
    public final StreamCodec codec;

    public BodyExchange(ActiveCall call, StreamCodec codec) {
        this.call = call;
        this.codec = codec;
    }

    /**
     * Exchange.bodyComplete: the response body ends (when {@code responseDone}), with {@code e}
     * as its failure or null; the call is told, and {@code e} is handed back. The mask marks the
     * arguments left at their defaults: bit 8 leaves requestDone false.
     */
    public static IOException complete(BodyExchange exchange, boolean responseDone, IOException e, int mask) {
        // Always false here, so only the response side is reported as done.
        boolean requestDone = false;
        // The caller gets whatever messageDone returns, which it may throw.
        return exchange.call.messageDone(exchange, requestDone, responseDone, e);
    }
}
