package unnamed;

import android.net.Uri;

import androidx.media3.common.DataReader;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

/**
 * media3 datasource DataSource look-alike opened with a {@link DataSpec} look-alike: open a range,
 * read it (DataReader.read, -1 at the end), close it.
 */
public interface ByteSource extends DataReader {
    /**
     * Tells the listener about transfers of this source.
     */
    void addTransferListener(NetworkStateTracker transferListener);

    /** Opens the range and returns its length in bytes, or -1 if unknown. */
    long open(DataSpec dataSpec) throws IOException;

    /** The uri read from since open, or null when not open. */
    Uri getUri();

    /** The response headers of the open source; none by default. */
    default Map getResponseHeaders() {
        return Collections.emptyMap();
    }

    /**
     * Ends the range opened by open; getUri returns null afterwards.
     */
    void close() throws IOException;
}
