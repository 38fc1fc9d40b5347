/*
 * Wraps a media3 Tracks.Group, copying its length and media track group once at construction and
 * passing each format and support query straight to the wrapped group.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;

/** media3 Tracks.Group look-alike over the real group: its tracks and their support. */
public final class TrackGroupInfo {
    public final Tracks.Group group;
    public final int length;
    public final TrackGroup mediaTrackGroup;

    public TrackGroupInfo(Tracks.Group group) {
        this.group = group;
        this.length = group.length;
        this.mediaTrackGroup = group.getMediaTrackGroup();
    }

    /**
     * trackIndex runs from 0 to length - 1.
     */
    public final Format getTrackFormat(int trackIndex) {
        return this.group.getTrackFormat(trackIndex);
    }

    /**
     * True when at least one track of the group is supported.
     */
    public final boolean isSupported() {
        return this.group.isSupported();
    }
}
