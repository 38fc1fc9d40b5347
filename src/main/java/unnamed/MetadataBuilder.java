package unnamed;

import androidx.media3.common.MediaMetadata;

/**
 * media3 MediaMetadata.Builder look-alike on top of the real builder, which metadata entries fill.
 */
public final class MetadataBuilder {
    public final MediaMetadata.Builder builder = new MediaMetadata.Builder();

    /**
     * media3 maybeSetArtworkData: the artwork is taken when none is set yet, when the new picture
     * type is 3 (front cover), or when the current type is not front cover.
     */
    public MetadataBuilder setArtwork(byte[] artworkData, int artworkDataType) {
        // The real builder decides whether the new artwork replaces the old. Returns this so calls
        // chain.
        this.builder.maybeSetArtworkData(artworkData, artworkDataType);
        return this;
    }
}
