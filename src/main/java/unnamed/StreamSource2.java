/*
 * Base source for reading a response body from a connection's buffered input. It wraps the input's
 * timeout in a ForwardingTimeout so that emitPending can detach it once the body ends. emitPending
 * then moves the connection state from 5 to 6 and passes any trailers to the client's cookie jar.
 * read forwards to the input; on an IOException it stops new exchanges and finishes the body with
 * empty headers before rethrowing.
 */
package unnamed;

import java.io.IOException;

import okhttp3.CookieJar;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.internal.http.HttpHeaders;
import okio.ForwardingTimeout;
import okio.Timeout;

public abstract class StreamSource2 implements Source {
    public final LegacyExchange connection;
    public final HttpUrl source;
    public final ForwardingTimeout timeout;
    public boolean closed;

    public StreamSource2(LegacyExchange okHttpConnection, HttpUrl schemePort) {
        schemePort.getClass();
        this.connection = okHttpConnection;
        this.source = schemePort;
        this.timeout = new ForwardingTimeout(((RealBufferedSource) okHttpConnection.io.input).source.timeout());
    }

    public final void emitPending(final Headers trailers) {
        trailers.getClass();
        final LegacyExchange connection = this.connection;
        final byte b = connection.state;
        // State 6 means the body already finished, so a second call does nothing; any state other
        // than 5 or 6 goes to Require.failState.
        if (b == 6) {
            return;
        }
        if (b != 5) {
            Require.failState(connection.state, "state: ");
            return;
        }
        final ForwardingTimeout timeout = this.timeout;
        // The old timeout is swapped for NONE and then cleared, so its deadline no longer limits
        // the connection's later reads.
        final Timeout previous = timeout.delegate();
        timeout.setDelegate(Timeout.NONE);
        previous.clearDeadline();
        previous.clearTimeout();
        connection.state = 6;
        // Trailers go to the cookie jar only when they are non-empty and a client with a jar
        // exists.
        if (trailers.size() > 0) {
            final OkHttpClient client = connection.client;
            if (client != null) {
                final CookieJar cookieJar = client.cookieJar();
                if (cookieJar != null) {
                    HttpHeaders.receiveHeaders(cookieJar, this.source, trailers);
                }
            }
        }
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    @Override
    public long read(long j, Buffer sink) {
        try {
            final LegacyExchange connection = this.connection;
            sink.getClass();
            try {
                if (false) {
                    throw (IOException) null;
                }
                return ((RealBufferedSource) connection.io.input).read(j, sink);
            } catch (IOException e) {
                // On a read failure the carrier stops taking new exchanges and the body is
                // finished with empty trailers; then the IOException is rethrown unchanged.
                connection.carrier.noNewExchanges();
                this.emitPending(LegacyExchange.EMPTY_HEADERS);
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
