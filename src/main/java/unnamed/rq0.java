package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * Load event data: a copies the position, b the data spec, d the spec's Uri and c the bytes
 * loaded.
 */
public final class rq0 {
    public long f;
    public long g;
    public long a;
    public DataSpec b;
    public Uri d;
    public long c;
    public Map e;

    public rq0(long positionUs, DataSpec dataSpec, long bytesLoaded) {
        this.a = positionUs;
        this.b = dataSpec;
        this.d = dataSpec.uri;
        this.c = bytesLoaded;
        this.e = java.util.Collections.emptyMap();
    }

    /**
     * Leaves every field at its default.
     */
    public rq0() {
    }
}
