package unnamed;

import android.net.Uri;

import java.util.Map;

/**
 * media3 DataSpec look-alike with the fields the copies read: the uri, the HTTP method, body and
 * request headers, the position and length (-1 for unbounded) of the range to read, the cache key
 * and the DataSpec.FLAG_* flags.
 */
public final class DataSpec {
    public final Uri uri;
    public final int httpMethod;
    public final byte[] httpBody;
    public final Map httpRequestHeaders;
    public final long position;
    public final long length;
    public final String key;
    public final int flags;

    public DataSpec(Uri uri, int httpMethod, byte[] httpBody, Map httpRequestHeaders, long position, long length, String key, int flags) {
        // The position must be non-negative, and the length must be positive or -1 for an
        // unbounded range.
        Intrinsics.checkArgument(position >= 0);
        Intrinsics.checkArgument(length > 0 || length == -1);
        this.uri = uri;
        this.httpMethod = httpMethod;
        this.httpBody = httpBody;
        this.httpRequestHeaders = httpRequestHeaders;
        this.position = position;
        this.length = length;
        this.key = key;
        this.flags = flags;
    }

    /** The rest of the range from offset on: 100 bytes at 0 with offset 30 give 70 bytes at 30. */
    public DataSpec subrange(long offset) {
        // An unbounded range stays unbounded. An offset at or past a bounded length gives a length
        // of 0 or less, which fails the constructor's check.
        return subrange(offset, this.length == -1 ? -1 : this.length - offset);
    }

    /** length bytes from offset within this range; the same instance when nothing changes. */
    public DataSpec subrange(long offset, long length) {
        // A zero offset with the same length returns this same instance.
        if (offset == 0 && this.length == length) {
            return this;
        }
        return new DataSpec(this.uri, this.httpMethod, this.httpBody, this.httpRequestHeaders, this.position + offset, length, this.key, this.flags);
    }

    @Override
    public String toString() {
        // Method 1 prints GET and 2 prints POST; any other value prints HEAD.
        return "DataSpec[" + (this.httpMethod == 1 ? "GET" : this.httpMethod == 2 ? "POST" : "HEAD") + " " + this.uri + ", " + this.position + ", "
                + this.length + ", " + this.key + ", " + this.flags + "]";
    }
}
