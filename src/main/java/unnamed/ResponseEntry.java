/*
 * Extends ResponseBase with two boolean flags, cacheable and revalidate; the constructor hands
 * every other argument, name through flag, to the superclass in the same order and then stores the
 * two flags.
 */
package unnamed;

import androidx.media3.common.DrmInitData;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;

public final class ResponseEntry extends ResponseBase {
    public final boolean cacheable;
    public final boolean revalidate;

    public ResponseEntry(String name, HlsMediaPlaylist.Segment headers, long duration, int number, long startTime, DrmInitData body, String key, String extra, long offset, long length, boolean flag, boolean cacheable, boolean revalidate) {
        super(name, headers, duration, number, startTime, body, key, extra, offset, length, flag);
        this.cacheable = cacheable;
        this.revalidate = revalidate;
    }
}
