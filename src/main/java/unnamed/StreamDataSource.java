/*
 * Lets media3 play through UrlRewritingDataSource. media3 calls open, read, getUri,
 * getResponseHeaders and close on this class, and each is handed to the rewriting source, which
 * reaches the HTTP source through the nested Upstream adapter. A request spec crosses the boundary
 * twice: open copies it into the project's DataSpec, and Upstream.open rebuilds a media3 spec from
 * that copy. Transfer listeners skip the rewriting layer and go straight to the HTTP source.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.TransferListener;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * A stream's media3 DataSource (MediaItems): reads through UrlRewritingDataSource, whose upstream
 * is the given media3 HTTP data source seen as the {@link ByteSource} look-alike. Transfer
 * listeners go to the HTTP source, which does the transfer.
 */
public final class StreamDataSource implements DataSource {
    public final DataSource http;
    public final UrlRewritingDataSource rewriting;

    public StreamDataSource(DataSource http, RewriteConfig config) {
        this.http = http;
        // The same http instance is kept here and wrapped by Upstream, so listeners added on this
        // class and the bytes the rewriting source reads belong to one source.
        this.rewriting = new UrlRewritingDataSource(new Upstream(http), config);
    }

    @Override
    public void addTransferListener(TransferListener listener) {
        http.addTransferListener(listener);
    }

    @Override
    public long open(androidx.media3.datasource.DataSpec spec) throws IOException {
        // A spec field not copied here never reaches the HTTP source, because Upstream.open builds
        // its request only from this copy.
        return rewriting.open(new DataSpec(spec.uri, spec.httpMethod, spec.httpBody, spec.httpRequestHeaders, spec.position, spec.length, spec.key, spec.flags));
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return rewriting.read(buffer, offset, length);
    }

    @Override
    public Uri getUri() {
        return rewriting.getUri();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, List<String>> getResponseHeaders() {
        return rewriting.getResponseHeaders();
    }

    @Override
    public void close() throws IOException {
        rewriting.close();
    }

    /** A media3 data source as the ByteSource look-alike, opened with the DataSpec look-alike. */
    static final class Upstream implements ByteSource {
        final DataSource source;

        Upstream(DataSource source) {
            this.source = source;
        }

        @Override
        public void addTransferListener(NetworkStateTracker transferListener) {
            source.addTransferListener(transferListener);
        }

        @Override
        public long open(DataSpec spec) throws IOException {
            // Copies back the same eight fields that the outer open copied in, so a spec makes the
            // round trip intact apart from changes made between the two opens.
            return source.open(new androidx.media3.datasource.DataSpec.Builder().setUri(spec.uri).setHttpMethod(spec.httpMethod)
                    .setHttpBody(spec.httpBody).setHttpRequestHeaders(spec.httpRequestHeaders).setPosition(spec.position)
                    .setLength(spec.length).setKey(spec.key).setFlags(spec.flags).build());
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            return source.read(buffer, offset, length);
        }

        @Override
        public Uri getUri() {
            return source.getUri();
        }

        @Override
        public Map getResponseHeaders() {
            return source.getResponseHeaders();
        }

        @Override
        public void close() throws IOException {
            source.close();
        }
    }
}
