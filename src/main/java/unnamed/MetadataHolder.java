package unnamed;

import java.util.List;

/**
 * media3 Metadata look-alike: the metadata entries decoded from one sample or container, in the
 * order they were read.
 */
public final class MetadataHolder {
    public final MetadataEntry[] entries;

    public MetadataHolder(MetadataEntry... entries) {
        // The varargs array is stored as passed, while the List form copies into a new array.
        this.entries = entries;
    }

    public MetadataHolder(List<? extends MetadataEntry> entries) {
        this.entries = entries.toArray(new MetadataEntry[0]);
    }
}
