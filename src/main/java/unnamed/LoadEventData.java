package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * Load event data: the position, the data spec, the spec's Uri and the bytes loaded.
 */
public final class LoadEventData {
    public long f;
    public long g;
    public long positionUs;
    public DataSpec dataSpec;
    public Uri uri;
    public long bytesLoaded;
    public Map responseHeaders;

    public LoadEventData(long positionUs, DataSpec dataSpec, long bytesLoaded) {
        this.positionUs = positionUs;
        this.dataSpec = dataSpec;
        // The Uri is taken from the spec once, at construction.
        this.uri = dataSpec.uri;
        this.bytesLoaded = bytesLoaded;
        // Never null through this constructor; the no-argument one leaves it null.
        this.responseHeaders = java.util.Collections.emptyMap();
    }

    /**
     * Leaves every field at its default.
     */
    public LoadEventData() {
    }
}
