/*
 * Holds the fields of one HLS media segment or part, all final and all set by the single
 * constructor, and compares itself with a plain Long time. That lets a list of them ordered by
 * start be searched with a playlist-relative time as the key.
 */
package unnamed;

import androidx.media3.common.DrmInitData;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist;

/**
 * media3 HlsMediaPlaylist.SegmentBase look-alike (whose constructor is package-private): a media
 * segment or part of an HLS playlist, ordered by its start time relative to the playlist.
 */
public class ResponseBase implements Comparable<Long> {
    public final String url;
    public final HlsMediaPlaylist.Segment initializationSegment;
    public final long durationUs;
    public final int relativeDiscontinuitySequence;
    /**
     * Microseconds from the playlist start; the only field compareTo reads.
     */
    public final long relativeStartTimeUs;
    public final DrmInitData drmInitData;
    public final String fullSegmentEncryptionKeyUri;
    public final String encryptionIV;
    /**
     * Offset and length of the byte range within the resource at url.
     */
    public final long byteRangeOffset;
    public final long byteRangeLength;
    public final boolean hasGapTag;

    public ResponseBase(String url, HlsMediaPlaylist.Segment initializationSegment, long durationUs, int relativeDiscontinuitySequence, long relativeStartTimeUs, DrmInitData drmInitData, String fullSegmentEncryptionKeyUri, String encryptionIV, long byteRangeOffset, long byteRangeLength, boolean hasGapTag) {
        this.url = url;
        this.initializationSegment = initializationSegment;
        this.durationUs = durationUs;
        this.relativeDiscontinuitySequence = relativeDiscontinuitySequence;
        this.relativeStartTimeUs = relativeStartTimeUs;
        this.drmInitData = drmInitData;
        this.fullSegmentEncryptionKeyUri = fullSegmentEncryptionKeyUri;
        this.encryptionIV = encryptionIV;
        this.byteRangeOffset = byteRangeOffset;
        this.byteRangeLength = byteRangeLength;
        this.hasGapTag = hasGapTag;
    }

    /** Compares the segment's relative start time with a playlist-relative time. */
    @Override
    public int compareTo(Long relativeStartTimeUs) {
        // Example: a start of 4,000,000 against 2,000,000 gives 1, and equal values give 0. A null
        // argument throws NullPointerException when unboxed.
        return this.relativeStartTimeUs > relativeStartTimeUs ? 1 : (this.relativeStartTimeUs < relativeStartTimeUs ? -1 : 0);
    }
}
