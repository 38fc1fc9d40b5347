package unnamed;

import java.nio.ByteBuffer;

/**
 * emoji2 EmojiMetadata (TypefaceEmojiRasterizer) look-alike: one emoji of a metadata repo, by its
 * index in the repo's metadata list; the repo's typeface draws it from chars 2 * index and the
 * next one of the repo's char array.
 */
public final class Rasterizer {
    public final EmojiMetadataRepo metadata;
    public final int glyphIndex;

    public Rasterizer(EmojiMetadataRepo metadata, int glyphIndex) {
        this.metadata = metadata;
        this.glyphIndex = glyphIndex;
    }

    /**
     * This emoji's MetadataItem table: element glyphIndex of the list vector (MetadataList field 1,
     * vtable slot 6) of the metadata list at the root of the repo's buffer.
     */
    public FlatTable getMetadataItem() {
        ByteBuffer bb = this.metadata.metadataList.getByteBuffer();
        FlatTable list = FlatTable.root(bb);
        // Vtable slot 6 is field 1 (4 + 2 × 1); __offset gives 0 when the field is absent.
        int o = list.__offset(6);
        // Each vector element is a 4-byte offset: glyph 3 sits 12 bytes into the vector, and
        // __indirect follows it to the table.
        return new FlatTable().reset(list.__indirect(list.__vector(o) + this.glyphIndex * 4), bb);
    }
}
