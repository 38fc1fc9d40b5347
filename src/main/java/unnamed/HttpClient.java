package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

/** OkHttpClient look-alike: the real client an OkHttpBuilder describes. */
public final class HttpClient {
    /** OkHttp's defaults: modern TLS and cleartext; HTTP/2 and HTTP/1.1. */
    public static final List<ConnectionSpec> CONNECTION_SPECS =
            Collections.unmodifiableList(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT));
    public static final List<Protocol> PROTOCOLS =
            Collections.unmodifiableList(Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1));

    public final OkHttpClient real;

    public HttpClient(OkHttpBuilder builder) {
        this.real = builder.build();
    }

    HttpClient(OkHttpClient real) {
        this.real = real;
    }

    /** A builder that starts from this client, so pools and settings carry over. */
    public OkHttpBuilder newBuilder() {
        return new OkHttpBuilder(real.newBuilder());
    }

    /** Throws an I/O failure on unchecked, as the Kotlin-compiled OkHttp API does. */
    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException rethrow(Throwable failure) throws T {
        // The cast to T is erased, so the original exception, checked or not, is thrown unwrapped.
        // The RuntimeException return type lets callers write throw rethrow(e).
        throw (T) failure;
    }
}
