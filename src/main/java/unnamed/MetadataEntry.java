package unnamed;

/**
 * media3 Metadata.Entry: one entry of a stream's metadata. An entry that wraps another metadata
 * format gives that format and its bytes; one that names media fields puts them into the builder.
 */
public interface MetadataEntry {

    /**
     * By default an entry wraps no other format, and populate adds nothing.
     */
    default GainSetting wrappedFormat() {
        return null;
    }

    default byte[] wrappedBytes() {
        return null;
    }

    default void populate(MetadataBuilder builder) {
    }
}
