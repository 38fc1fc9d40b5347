package unnamed;

/**
 * media3 Metadata.Entry look-alike: one metadata entry, which may wrap a format or bytes and may
 * fill a {@link MetadataBuilder}. All three default to nothing, as in media3.
 */
public interface Body {
    /**
     * Null means the entry wraps no format; callers must check.
     */
    default GainSetting getWrappedFormat() {
        return null;
    }

    default byte[] getWrappedBytes() {
        return null;
    }

    /**
     * By default the builder is left untouched.
     */
    default void populateMetadata(MetadataBuilder builder) {
    }
}
